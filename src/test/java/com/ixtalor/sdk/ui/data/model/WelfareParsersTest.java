/*
 * Checks under Robolectric the parsers for welfare, gift, activity, discount, coupon, rebate and
 * trade responses. Each test pins the keys read and what a pair carries alongside its rows. It
 * also covers how an empty list, a missing data key or data of the wrong JSON type is handled.
 * Parcelable rows are compared after Parcels.roundTrip.
 */
package com.ixtalor.sdk.ui.data.model;

import static com.ixtalor.sdk.ui.data.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Welfare, gift, discount, rebate and trade responses.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareParsersTest {
    @Test
    public void welfareComesFromADataArray() throws JSONException {
        // Welfare rows must sit directly in a data array. Code 0 does not stop the parse, while an
        // object as data gives null.
        WelfareList welfare = WelfareList.format("{'code':0,'data':[{'id':1,'title':'t','image':'i','user_name':'u',"
                + "'sort':3}]}").getData().get(0);
        assertEquals("1|t|i|u|3", welfare.getId() + "|" + welfare.getTitle() + "|" + welfare.getImage() + "|"
                + welfare.getUserName() + "|" + welfare.getSort());
        assertTrue(WelfareList.format("{'code':1,'data':[]}").getData().isEmpty());
        assertNull(WelfareList.format("{'code':1,'data':{}}").getData());
    }

    @Test
    public void giftListPairsTheServersTotalAndSurvivesAParcel() throws JSONException {
        // The total of 35 is passed through as sent, although the list holds one row. Keys such as
        // Instructions and numgift must match exactly, including case.
        Pair<Integer, List<GameGiftList>> gifts = GameGiftList.format("{'code':1,'data':{'total':35,'list':[{'id':2,"
                + "'name':'礼包','Instructions':'用法','numgift':5,'gamename':'g','gift_status':1,'key':'k'}]}}").getData();
        assertEquals(35, (int) gifts.first);
        GameGiftList gift = roundTrip(gifts.second.get(0), GameGiftList.CREATOR);
        assertEquals("2|礼包|用法|5|g|1|k", gift.getId() + "|" + gift.getName() + "|" + gift.getInstructions() + "|"
                + gift.getNumGift() + "|" + gift.getGameName() + "|" + gift.getGiftStatus() + "|" + gift.getKey());
        // No list gives an empty second element, and no data key gives a null pair.
        assertTrue(GameGiftList.format("{'code':1,'data':{}}").getData().second.isEmpty());
        assertNull(GameGiftList.format("{'code':1}").getData());
    }

    @Test
    public void activitiesComeFromGiftListAndSurviveAParcel() throws JSONException {
        // Activity rows are read from giftList, not from list.
        ResultBody<List<GameActivityList>> result = GameActivityList.format("{'code':1,'data':{'giftList':[{'id':4,"
                + "'title':'t','game_id':7,'key_tag':'k','bt_type_id':2}]}}");
        GameActivityList activity = roundTrip(result.getData().get(0), GameActivityList.CREATOR);
        assertEquals("4|t|7|k|2", activity.getId() + "|" + activity.getTitle() + "|" + activity.getGameId() + "|"
                + activity.getKeyTag() + "|" + activity.getBtTypeId());
        // An empty or missing giftList gives an empty list. Only data of array type gives null.
        assertTrue(GameActivityList.format("{'code':1,'data':{'giftList':[]}}").getData().isEmpty());
        assertTrue(GameActivityList.format("{'code':1,'data':{}}").getData().isEmpty());
        assertNull(GameActivityList.format("{'code':1,'data':[]}").getData());
    }

    @Test
    public void discountCountReadsEachCounter() throws JSONException {
        // Each counter has its own key, and the expected list follows the same order as the
        // getters.
        GameDiscountCount count = GameDiscountCount.format("{'code':1,'data':{'gift_total':1,'gift_already_total':2,"
                + "'activity_total':3,'trading_total':4,'coupon_total':5,'coupon_already_total':6}}").getData();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), Arrays.asList(count.getGiftTotal(), count.getGiftAlreadyTotal(),
                count.getActivityTotal(), count.getTradingTotal(), count.getCouponTotal(), count.getCouponAlreadyTotal()));
        // Missing counters read as 0.
        assertEquals(0, GameDiscountCount.format("{'code':1,'data':{}}").getData().getActivityTotal());
        assertNull(GameDiscountCount.format("{'code':1}").getData());
    }

    @Test
    public void discountListPairsTheAppShowFlag() throws JSONException {
        // is_app_show is read as a JSON boolean into the first element of the pair.
        Pair<Boolean, List<GameDiscountList>> result = GameDiscountList.format("{'code':1,'data':{'is_app_show':true,"
                + "'list':[{'id':1,'name':'n','threshold':'10','begintime':'b','closetime':'c','game_ids':'1,2','is_receive':1}]}}").getData();
        assertTrue(result.first);
        GameDiscountList discount = result.second.get(0);
        assertEquals("n|10|b|c|1,2|1", discount.getName() + "|" + discount.getThreshold() + "|" + discount.getBeginTime() + "|"
                + discount.getCloseTime() + "|" + discount.getGameIds() + "|" + discount.getIsReceive());
        // Without the flag the first element is false, and without list the rows are empty.
        Pair<Boolean, List<GameDiscountList>> empty = GameDiscountList.format("{'code':1,'data':{}}").getData();
        assertFalse(empty.first);
        assertTrue(empty.second.isEmpty());
    }

    @Test
    public void couponsComeFromADataArray() throws JSONException {
        // The ids and startfee are strings in this response and are compared as text.
        CouponList coupon = CouponList.format("{'code':1,'data':[{'coupon_id':'8','game_id':'7','startfee':'10',"
                + "'endtime_limit':'e','condition':'c'}]}").getData().get(0);
        assertEquals("8|7|10|e|c", coupon.getCouponId() + "|" + coupon.getGameId() + "|" + coupon.getStartFee() + "|"
                + coupon.getEndTimeLimit() + "|" + coupon.getCondition());
        assertTrue(CouponList.format("{'code':1,'data':[]}").getData().isEmpty());
        assertNull(CouponList.format("{'code':1,'data':{}}").getData());
    }

    @Test
    public void rebatesShowRemarksOnlyOnceHandledAndSurviveAParcel() throws JSONException {
        // Row 1 has status 1 and row 2 status 0. Row 2 still has admin_remarks x, yet both of its
        // flags are false, so the remark flags follow the status rather than whether a remark
        // exists.
        ResultBody<List<RebateApplyList>> result = RebateApplyList.format("{'code':1,'time':5,'data':{'list':["
                + "{'id':1,'status':1,'admin_remarks':'已发放','updatetime':'u','btordernumber':'b','role_name':'r'},"
                + "{'id':2,'status':0,'admin_remarks':'x','updatetime':'u'}]}}");
        RebateApplyList handled = roundTrip(result.getData().get(0), RebateApplyList.CREATOR);
        // The copy's toString equals the original's, so every field it prints survives the parcel.
        assertEquals(handled.toString(), result.getData().get(0).toString());
        assertEquals("b|r", handled.getBtOrderNumber() + "|" + handled.getRoleName());
        assertTrue(handled.isShowAdminRemarks());
        assertTrue(handled.isShowRemarksTime());
        assertFalse(result.getData().get(1).isShowAdminRemarks());
        assertFalse(result.getData().get(1).isShowRemarksTime());

        assertTrue(RebateApplyList.format("{'code':1,'data':{}}").getData().isEmpty());
        // No data gives null, and time stays 0 although the response sends 5.
        ResultBody<List<RebateApplyList>> noData = RebateApplyList.format("{'code':1,'time':5}");
        assertNull(noData.getData());
        assertEquals(0, noData.getTime());
    }

    @Test
    public void tradesPairTheServersTotal() throws JSONException {
        // A total of 12 arrives with one row and is kept as sent.
        Pair<Integer, List<GameTradeList>> trades = GameTradeList.format("{'code':1,'data':{'total':12,'list':[{'id':3,"
                + "'game_name':'g','payamount':'6','game_server':'s1','ordernumber':'n'}]}}").getData();
        assertEquals(12, (int) trades.first);
        GameTradeList trade = trades.second.get(0);
        assertEquals("3|g|6|s1|n", trade.getId() + "|" + trade.getGameName() + "|" + trade.getPayAmount() + "|"
                + trade.getGameServer() + "|" + trade.getOrderNumber());
        // A string as data gives a null pair.
        assertNull(GameTradeList.format("{'code':1,'data':'x'}").getData());
    }
}
