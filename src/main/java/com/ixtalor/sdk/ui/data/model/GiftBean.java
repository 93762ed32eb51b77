/*
 * Holds one gift pack entry together with the game it belongs to. It only carries values through
 * its setters and getters and does no parsing of its own. Implementing Serializable lets a whole
 * instance be written as a Java serialized object, which needs every field type to be
 * serializable, as the String and int fields here are.
 */
package com.ixtalor.sdk.ui.data.model;

import java.io.Serializable;

public class GiftBean implements Serializable {
    private String name;
    /**
     * Field names keep snake_case spellings such as game_id, game_name, game_icon and gift_status
     * rather than camel case, and the getters and setters repeat those spellings.
     */
    private int game_id;
    private String game_name;
    private String game_icon;
    private int num;
    private int id;
    private  String Instructions;
    private String content;//礼包内容
    private String starttime;
    private String endtime;
    private int gift_status;
    private int status;
    private String key;


    public void setName(String name) {
        this.name = name;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The field is spelled with a capital I, so it differs from the parameter name and is assigned
     * without this.
     */
    public void setInstructions(String instructions) {
        Instructions = instructions;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGift_status(int gift_status) {
        this.gift_status = gift_status;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getGift_status() {
        return gift_status;
    }

    public int getId() {
        return id;
    }

    public String getInstructions() {
        return Instructions;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getStatus() {
        return status;
    }
}
