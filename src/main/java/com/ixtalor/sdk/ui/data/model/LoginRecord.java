/*
 * Describes one stored login entry, mapped by the project's Table and Column annotations onto the
 * login_record table. create builds an entry stamped with the current time, and the full
 * constructor takes every value. The empty constructor plus setters let an instance be filled
 * field by field.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.core.db.annotation.Column;
import com.ixtalor.sdk.core.db.annotation.Table;

import java.util.Calendar;

@Table(name = "login_record")
public class LoginRecord {

    /**
     * autoGen is false, so the id is not generated on insert and must be supplied through the
     * constructor, create or setId.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "account")
    private String account;
    @Column(name = "time_millis")
    private long timeMillis;
    @Column(name = "auth_type")
    private String authType;

    public LoginRecord() {
    }

    public LoginRecord(int id, String account, long timeMillis, String authType) {
        this.id = id;
        this.account = account;
        this.timeMillis = timeMillis;
        this.authType = authType;
    }

    public static LoginRecord create(int id, String account, String authType) {
        // getTimeInMillis gives milliseconds since the Unix epoch at the moment of the call, so
        // the stored time is when create runs.
        Calendar calendar = Calendar.getInstance();
        return new LoginRecord(id, account, calendar.getTimeInMillis(), authType);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAccount() {
        return account;
    }

    public String getAuthType() {
        return authType;
    }

    public int getId() {
        return id;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public String toString() {
        return "LoginRecord{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", timeMillis=" + timeMillis +
                ", authType='" + authType + '\'' +
                '}';
    }
}
