/*
 * Holds one order with its header values plus two nested lists: the goods in the order and its
 * payment log entries. The outer class and both nested classes implement Serializable, so a whole
 * order, lists included, can be serialized at once, provided the List implementations set into it
 * are serializable too. Instances are filled only through setters; nothing here parses JSON.
 */
package com.ixtalor.sdk.ui.data.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {

    /**
     * Field names mirror snake_case and run-together lowercase spellings such as order_goods and
     * payamount instead of camel case; amounts and times stay as unparsed strings.
     */
    private String ordernumber;
    private String game_name;
    private String orderamount;
    private int status;
    private String createtime;
    private String payamount;
    private String nickname;
    /**
     * Both lists stay null until their setters run, so readers should check for null before
     * iterating.
     */
    private List<OrderGoodsBean> order_goods;
    private List<OrderPayLogsBean> order_pay_logs;

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    public void setOrder_pay_logs(List<OrderPayLogsBean> order_pay_logs) {
        this.order_pay_logs = order_pay_logs;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * order.
     */
    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public List<OrderPayLogsBean> getOrder_pay_logs() {
        return order_pay_logs;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getPayamount() {
        return payamount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Static nested, so it can be created without an outer instance; it must be Serializable
     * because the outer class serializes its order_goods list.
     */
    public static class OrderGoodsBean implements Serializable {
        private String name;
        private String details;

        public void setName(String name) {
            this.name = name;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getDetails() {
            return details;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One payment log line of the order; like the outer class, it keeps an int status next to
     * string amount, number and time.
     */
    public static class OrderPayLogsBean implements Serializable {
        private String paycodename;
        private String amount;
        private String paynumber;
        private int status;
        private String createtime;

        public void setPaycodename(String paycodename) {
            this.paycodename = paycodename;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPaynumber(String paynumber) {
            this.paynumber = paynumber;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getPaycodename() {
            return paycodename;
        }

        public String getPaynumber() {
            return paynumber;
        }

        public int getStatus() {
            return status;
        }
    }
}
