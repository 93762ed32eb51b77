package com.ixtalor.sdk.ui.data.db;

import com.ixtalor.sdk.core.db.DbManager;
import com.ixtalor.sdk.core.ex.DbException;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.ui.data.model.Account;
import com.ixtalor.sdk.ui.data.model.SecondaryAccountLoginResult;

/**
 * Stores the signed-in account ("account" table) and the chosen secondary account
 * ("secondary_account" table). Each table holds at most one row: the latest one stored.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private static final DbManager.DaoConfig ACCOUNT_DB_CONFIG = new DbManager.DaoConfig()
            .setDbName("xt_account.db")
            .setDbVersion(1);

    public static AccountManager with() {
        return INSTANCE;
    }

    public void modifyAccount(Account account) {
        replace(Account.class, account);
    }

    public void modifySecondaryAccount(SecondaryAccountLoginResult secondaryAccount) {
        replace(SecondaryAccountLoginResult.class, secondaryAccount);
    }

    /**
     * The signed-in account's token, or "" when there is none.
     */
    public String getToken() {
        Account account = find(Account.class);
        return account != null ? account.getToken() : "";
    }

    /**
     * The uid of the chosen secondary account, or "" when there is none.
     */
    public String getUid() {
        SecondaryAccountLoginResult secondaryAccount = find(SecondaryAccountLoginResult.class);
        return secondaryAccount != null ? secondaryAccount.getUid() : "";
    }

    private <T> void replace(Class<T> entityType, T entity) {
        try {
            DbManager db = DbManager.open(ACCOUNT_DB_CONFIG);
            db.delete(entityType);
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            LogHelper.e(e.getMessage(), e);
        }
    }

    private <T> T find(Class<T> entityType) {
        try {
            return DbManager.open(ACCOUNT_DB_CONFIG).findFirst(entityType);
        } catch (DbException e) {
            LogHelper.e(e.getMessage(), e);
            return null;
        }
    }
}
