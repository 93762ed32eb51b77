/*
 * Parses a welfare list response whose data is a top-level JSON array into a ResultBody holding
 * one WelfareList per element. format builds every instance through the setters, and the getters
 * read the nine values back. status and sort are ints, while the create, update and delete times
 * are kept as the strings the response supplies.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareList {

    /**
     * id
     * title
     * image
     * user_name
     * status
     * createtime
     * updatetime
     * deletetime
     * sort
     */

    private int id;
    private String title;
    private String image;
    private String userName;
    private int status;
    private String createTime;
    private String updateTime;
    private String deleteTime;
    private int sort;

    /**
     * Follows the VoucherList shape rather than WalletRecordList: the array is data itself, not
     * data.list. The list is returned for any code. An empty array yields an empty list, and a
     * missing or non-array data yields the overload with only code and msg.
     */
    public static ResultBody<List<WelfareList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        WelfareList data;
        if (jsonObject.has("data") && jsonObject.optJSONArray("data") != null) {
            List<WelfareList> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
                JSONObject dataJson = jsonArray.optJSONObject(i);
                data = new WelfareList();
                data.setId(dataJson.optInt("id"));
                data.setTitle(dataJson.optString("title"));
                data.setImage(dataJson.optString("image"));
                // user_name keeps its underscore while the time keys are run together, so any key
                // changed here must match the response exactly.
                data.setUserName(dataJson.optString("user_name"));
                data.setStatus(dataJson.optInt("status"));
                data.setCreateTime(dataJson.optString("createtime"));
                data.setUpdateTime(dataJson.optString("updatetime"));
                data.setDeleteTime(dataJson.optString("deletetime"));
                // sort is copied as given and format does not reorder anything, so the list keeps
                // the array's order.
                data.setSort(dataJson.optInt("sort"));
                list.add(data);
            }
            return ResultBody.create(list, code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }
}
