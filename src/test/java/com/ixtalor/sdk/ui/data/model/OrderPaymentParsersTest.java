/*
 * Exercises under Robolectric the order, payment and wallet parsers and the payment helper models.
 * Parsers are checked for the keys they read, list defaults and null data. PayMethod and
 * OrderPayUrl are built in code and sent through Parcels.roundTrip, and OrderPayMerged maps are
 * serialised into a JSON array string. The wallet, record and voucher parsers decide on the JSON
 * type of data rather than on the code.
 */
package com.ixtalor.sdk.ui.data.model;

import static com.ixtalor.sdk.ui.data.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.ixtalor.sdk.ui.data.api.Constant;
import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order, payment and wallet responses.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentParsersTest {
    /**
     * One payment entry reused by the prop-order and pay-option tests. pay_status is a JSON
     * boolean.
     */
    private static final String PAY = "{'pay_code':'alipay','pay_code_name':'支付宝','pay_status':true,'icon':'i'}";

    @Test
    public void orderListKeepsBothGameNamesAndTheGoods() throws JSONException {
        // gamename and game_name are separate keys kept in separate getters. The second row has no
        // order_goods, so its goods name is an empty string.
        ResultBody<List<OrderList>> result = OrderList.format("{'code':1,'time':2,'data':{'orderList':[{'ordernumber':'n1',"
                + "'gamename':'g1','game_name':'g2','status':1,'order_goods':[{'name':'钻石','details':'d'}]},{'ordernumber':'n2'}]}}");
        OrderList first = result.getData().get(0);
        assertEquals("n1|g1|g2|1", first.getOrderNumber() + "|" + first.getGameName() + "|" + first.getGame_name() + "|" + first.getStatus());
        assertEquals("钻石", first.getOrderGoodsName());
        assertEquals("", result.getData().get(1).getOrderGoodsName());
        assertTrue(OrderList.format("{'code':1,'data':{}}").getData().isEmpty());
        // time is read even when the response has no data.
        assertEquals(2, OrderList.format("{'code':1,'time':2}").getTime());
    }

    @Test
    public void propOrderReadsDiscountAndBothPayLists() throws JSONException {
        // app_discount becomes its own object, and both pay lists are parsed, the extended one
        // empty here.
        ResultBody<GamePropOrder> result = GamePropOrder.format("{'code':1,'time':3,'data':{'ordernumber':'n','money':'6',"
                + "'balance':'10','app_discount':{'pay_extend_id':2,'value':'0.9'},'payList':[" + PAY + "],'payListExtend':[]}}");
        GamePropOrder order = result.getData();
        assertEquals("n|6|10", order.getOrderNumber() + "|" + order.getMoney() + "|" + order.getBalance());
        assertEquals(2, order.getAppDiscount().getPayExtendId());
        assertEquals("0.9", order.getAppDiscount().getValue());
        assertEquals("alipay", order.getPayList().get(0).getPayCode());
        assertTrue(order.getPayListExtend().isEmpty());
        assertEquals(3, GamePropOrder.format("{'code':0,'time':3}").getTime());
        // Missing payList and payListExtend give empty lists. balance, by contrast, must be
        // present, as the next test shows.
        GamePropOrder withoutLists = GamePropOrder.format("{'code':1,'data':{'balance':'0','app_discount':{}}}").getData();
        assertTrue(withoutLists.getPayList().isEmpty());
        assertTrue(withoutLists.getPayListExtend().isEmpty());
    }

    @Test(expected = JSONException.class)
    public void propOrderWithoutBalanceFails() throws JSONException {
        // Every other key is present, so the JSONException can only come from the missing balance.
        GamePropOrder.format("{'code':1,'data':{'app_discount':{},'payList':[],'payListExtend':[]}}");
    }

    @Test
    public void payMethodOptionsReadAndSurviveAParcel() throws JSONException {
        PayMethodOptions options = PayMethodOptions.format("{'code':1,'data':{'payList':[" + PAY + "]}}").getData();
        // payListExtend is absent from the response yet comes back as an empty list, not null.
        assertTrue(options.getPayListExtend().isEmpty());
        PayMethodOptions copy = roundTrip(options, PayMethodOptions.CREATOR);
        PayMethodOptions.PayList pay = copy.getPayList().get(0);
        assertEquals("alipay|支付宝|true|i", pay.getPayCode() + "|" + pay.getPayCodeName() + "|" + pay.isPayStatus() + "|" + pay.getIcon());
        // No data key gives null options, while an empty data object gives options with an empty
        // pay list.
        assertNull(PayMethodOptions.format("{'code':1}").getData());
        assertTrue(PayMethodOptions.format("{'code':1,'data':{}}").getData().getPayList().isEmpty());
    }

    @Test
    public void payMethodBuilderAndPayUrlRoundTrip() {
        // Title, mode and checked state set on the builder must survive the parcel.
        PayMethod method = roundTrip(PayMethod.newBuilder(PayMethod.ALI_PAY).setTitle("支付宝").setChecked(true).build(), PayMethod.CREATOR);
        assertEquals(PayMethod.ALI_PAY, method.getMode());
        assertEquals("支付宝", method.getTitle());
        assertTrue(method.isChecked());
        // Fields not set on the builder keep their Java defaults: icon 0, null title, unchecked.
        PayMethod plain = PayMethod.newBuilder(PayMethod.WALLET).build();
        assertEquals(0, plain.getIcon());
        assertNull(plain.getTitle());
        assertFalse(plain.isChecked());

        // hasAliPay and hasWeChatPay follow the payment constant passed to create, and a null
        // method matches neither.
        OrderPayUrl url = roundTrip(OrderPayUrl.create(Constant.PAYMENT_METHOD_ALIPAY, "https://pay"), OrderPayUrl.CREATOR);
        assertTrue(url.hasAliPay());
        assertFalse(url.hasWeChatPay());
        assertEquals("https://pay", url.getResult());
        assertTrue(OrderPayUrl.create(Constant.PAYMENT_METHOD_WECHAT, "r").hasWeChatPay());
        assertFalse(OrderPayUrl.create(null, "r").hasAliPay());
    }

    @Test
    public void mergedPaymentsBecomeAJsonArray() {
        // LinkedHashMap keeps insertion order, which the expected array order depends on.
        Map<String, OrderPayMerged> payments = new LinkedHashMap<>();
        // The two-argument create leaves pay_extend_id empty, while the three-argument form fills
        // it from its last argument, 9 here.
        payments.put("a", OrderPayMerged.create("alipay", "5"));
        payments.put("w", OrderPayMerged.create("wallet", "1", "9"));
        assertEquals("[{\"pay_code\":\"alipay\",\"pay_amount\":\"5\",\"pay_extend_id\":\"\"},"
                + "{\"pay_code\":\"wallet\",\"pay_amount\":\"1\",\"pay_extend_id\":\"9\"}]", OrderPayMerged.toConverter(payments));
        // An empty map gives [], but null gives an empty string rather than [].
        assertEquals("[]", OrderPayMerged.toConverter(Collections.<String, OrderPayMerged>emptyMap()));
        assertEquals("", OrderPayMerged.toConverter(null));
    }

    @Test
    public void walletDetailAndRecordsIgnoreTheCode() throws JSONException {
        // Code 0 still yields a wallet, since only the JSON type of data matters here. The absent
        // mobile key reads as an empty string.
        WalletDetail wallet = WalletDetail.format("{'code':0,'data':{'money':'8','usablemoney':'6','userali':'a'}}").getData();
        assertEquals("8|6|a|", wallet.getMoney() + "|" + wallet.getUsableMoney() + "|" + wallet.getUserAli() + "|" + wallet.getMobile());
        assertNull(WalletDetail.format("{'code':1,'data':[]}").getData());

        WalletRecordList record = WalletRecordList.format("{'code':0,'data':{'list':[{'id':1,'amount':'2','createtime':'t',"
                + "'ordernumber':'n','money_type':3}]}}").getData().get(0);
        assertEquals("1|2|t|n|3", record.getId() + "|" + record.getAmount() + "|" + record.getCreateTime() + "|"
                + record.getOrderNumber() + "|" + record.getMoneyType());
        // An array as data gives null records even with code 1, while an object without list gives
        // an empty list.
        assertNull(WalletRecordList.format("{'code':1,'data':[]}").getData());
        assertTrue(WalletRecordList.format("{'code':1,'data':{}}").getData().isEmpty());
    }

    @Test
    public void vouchersComeFromADataArray() throws JSONException {
        // Vouchers expect data to be an array, the reverse of the wallet parsers, so an object as
        // data gives null.
        VoucherList voucher = VoucherList.format("{'code':0,'data':[{'game_id':7,'balance':'5','usebalance':'2',"
                + "'gamename':'g'}]}").getData().get(0);
        assertEquals("7|5|2|g", voucher.getGameId() + "|" + voucher.getBalance() + "|" + voucher.getUseBalance() + "|" + voucher.getGameName());
        assertTrue(VoucherList.format("{'code':1,'data':[]}").getData().isEmpty());
        assertNull(VoucherList.format("{'code':1,'data':{}}").getData());
    }

    @Test
    public void rechargeVouchersAndCouponsCarryTheServersTotal() throws JSONException {
        // The pair's first element is the server's total as sent: 9 here, although list holds one
        // row. The coupon parser behaves the same way.
        Pair<Integer, List<GameRechargeUseVoucher>> vouchers = GameRechargeUseVoucher.format("{'code':1,'data':{'total':9,"
                + "'list':[{'id':1,'surplusbalance':'3','game_id':7}]}}").getData();
        assertEquals(9, (int) vouchers.first);
        assertEquals("3|7", vouchers.second.get(0).getSurplusBalance() + "|" + vouchers.second.get(0).getGameId());

        Pair<Integer, List<GameRechargeUseCoupon>> coupons = GameRechargeUseCoupon.format("{'code':1,'data':{'total':4,"
                + "'list':[{'id':2,'startfee':'10','amount':'1','desc':'d'}]}}").getData();
        assertEquals(4, (int) coupons.first);
        assertEquals("10|1|d", coupons.second.get(0).getStartFee() + "|" + coupons.second.get(0).getAmount() + "|" + coupons.second.get(0).getDesc());
        // A total with no list gives an empty list, while no data key gives a null pair.
        assertTrue(GameRechargeUseCoupon.format("{'code':1,'data':{'total':4}}").getData().second.isEmpty());
        assertNull(GameRechargeUseVoucher.format("{'code':1}").getData());
    }
}
