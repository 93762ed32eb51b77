/*
 * Checks under Robolectric the parsers for activity, notice, feedback and question-type responses.
 * The tests pin which keys each parser reads and which list key holds its rows. They also cover
 * what an empty or missing data object yields and that parcelable rows keep their fields after
 * Parcels.roundTrip.
 */
package com.ixtalor.sdk.ui.data.model;

import static com.ixtalor.sdk.ui.data.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Message, notice and feedback responses.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageParsersTest {
    /**
     * One row holding every field the activity model reads. The notice test reuses it but checks
     * only title, createtime, id and is_read.
     */
    private static final String ITEM = "{'id':3,'type':2,'title':'标题','description':'描述','createtime':'t','is_read':1}";

    @Test
    public void activityListReadsItsRowsAndSurvivesAParcel() throws JSONException {
        ResultBody<List<ActiveList>> result = ActiveList.format("{'code':1,'msg':'ok','time':5,'data':{'list':[" + ITEM + "]}}");
        // Fields are checked on the parcel copy, so one assertion covers both the parse and the
        // parcel.
        ActiveList item = roundTrip(result.getData().get(0), ActiveList.CREATOR);
        assertEquals(5, result.getTime());
        assertEquals("标题|描述|t|3|2|1", item.getTitle() + "|" + item.getDescription() + "|" + item.getCreateTime()
                + "|" + item.getId() + "|" + item.getType() + "|" + item.getIsRead());

        // A data object without list gives an empty list. No data key at all gives null, with msg
        // still read.
        assertTrue(ActiveList.format("{'code':1,'data':{}}").getData().isEmpty());
        ResultBody<List<ActiveList>> noData = ActiveList.format("{'code':0,'msg':'m','time':5}");
        assertNull(noData.getData());
        assertEquals("m", noData.getMsg());
    }

    @Test(expected = JSONException.class)
    public void activityListRowThatIsNoObjectFails() throws JSONException {
        // A number where a row object belongs aborts the whole parse with JSONException.
        ActiveList.format("{'code':1,'data':{'list':[1]}}");
    }

    @Test
    public void activityDetailReadsTitleTimeAndPage() throws JSONException {
        ActiveDetail detail = ActiveDetail.format("{'code':1,'data':{'title':'标题','createtime':'t','content':'http://h/p'}}").getData();
        assertEquals("标题", detail.getTitle());
        assertEquals("t", detail.getCreateTime());
        assertEquals("http://h/p", detail.getContent());
        // Code 0 yields no detail even though a msg is present.
        assertNull(ActiveDetail.format("{'code':0,'msg':'公告不存在'}").getData());
    }

    @Test
    public void noticeListReadsArticlesAndSurvivesAParcel() throws JSONException {
        // Notice rows come from articleList, and total does not appear in the returned list.
        ResultBody<List<NoticeList>> result = NoticeList.format("{'code':1,'time':6,'data':{'total':1,'articleList':[" + ITEM + "]}}");
        NoticeList notice = roundTrip(result.getData().get(0), NoticeList.CREATOR);
        assertEquals("标题|t|3|1", notice.getTitle() + "|" + notice.getCreateTime() + "|" + notice.getId() + "|" + notice.getIsRead());
        // Rows under list are not read for notices, so the result is empty. With no data, time is
        // still read.
        assertTrue(NoticeList.format("{'code':1,'data':{'list':[]}}").getData().isEmpty());
        assertEquals(6, NoticeList.format("{'code':1,'time':6}").getTime());
    }

    @Test
    public void feedbackListAndDetail() throws JSONException {
        FeedBackList entry = roundTrip(FeedBackList.format("{'code':1,'data':{'opinionList':[{'id':4,'message':'m',"
                + "'createtime':'t','is_read':1,'status':2}]}}").getData().get(0), FeedBackList.CREATOR);
        // toString is compared whole, so its exact format, including the FeedBackBean label, is
        // part of what this test fixes.
        assertEquals("FeedBackBean{id=4, message='m', createtime='t', is_read=1, status=2}", entry.toString());
        assertTrue(FeedBackList.format("{'code':1,'data':{}}").getData().isEmpty());

        FeedBackDetail detail = FeedBackDetail.format("{'code':1,'data':{'opinion':{'message':'m','replymessage':'r',"
                + "'createtime':'t1','replycreatetime':'t2'}}}").getData();
        assertEquals("m|r|t1|t2", detail.getMessage() + "|" + detail.getReplyMessage() + "|" + detail.getCreateTime()
                + "|" + detail.getReplyCreateTime());
        // Without an opinion object, each string getter returns an empty string rather than null.
        FeedBackDetail withoutOpinion = FeedBackDetail.format("{'code':1,'data':{}}").getData();
        assertEquals("", withoutOpinion.getMessage());
        assertEquals("", withoutOpinion.getReplyCreateTime());
        assertNull(FeedBackDetail.format("{'code':0,'msg':'反馈不存在'}").getData());
    }

    @Test
    public void questionTypesAndSurviveAParcel() throws JSONException {
        ResultBody<List<QuestionTypeList>> result = QuestionTypeList.format("{'code':1,'time':8,'data':{'typeList':"
                + "[{'id':2,'icon':'i','typename':'充值问题'}]}}");
        QuestionTypeList type = roundTrip(result.getData().get(0), QuestionTypeList.CREATOR);
        assertEquals("2|i|充值问题", type.getId() + "|" + type.getIcon() + "|" + type.getTypename());
        // Unlike the other parsers here, this one leaves time at 0 even though the response sends
        // 8.
        assertEquals(0, result.getTime());
        assertTrue(QuestionTypeList.format("{'code':1,'data':{}}").getData().isEmpty());
        assertNull(QuestionTypeList.format("{'code':1}").getData());
    }
}
