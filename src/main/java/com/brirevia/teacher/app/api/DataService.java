/*
 * Declares the Retrofit contract for the app's backend calls, covering login, attendance, leave,
 * homework, notices, moments, grades, media and canteen features. Each abstract method maps to one
 * POST route, and Retrofit builds the implementation at runtime from the annotations. Most methods
 * send a flat string map as form fields and decode the reply into BaseBean or another wrapper
 * whose type argument carries the payload. Multipart methods send RequestBody parts so that files
 * and text travel in one request. The interface holds no state and sets no call order. Several
 * routes are declared more than once with different result types, so the method a caller picks
 * decides how that route's reply is decoded.
 */
package com.brirevia.teacher.app.api;

import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.brirevia.teacher.app.bean.AboutUsBean;
import com.brirevia.teacher.app.bean.ActiveBean;
import com.brirevia.teacher.app.bean.ActiveInfoBean;
import com.brirevia.teacher.app.bean.AdImgBaseBean;
import com.brirevia.teacher.app.bean.AdImgBean;
import com.brirevia.teacher.app.bean.AllLeaveMessageBean;
import com.brirevia.teacher.app.bean.ArticleAndVideoListBean;
import com.brirevia.teacher.app.bean.ArticleBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.AttendanceDetailListBaseBean;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;
import com.brirevia.teacher.app.bean.AttendanceSearchStudentListBean;
import com.brirevia.teacher.app.bean.AttendanceStatisticsBean;
import com.brirevia.teacher.app.bean.AttendanceStudentInfoBean;
import com.brirevia.teacher.app.bean.CInFoListBean;
import com.brirevia.teacher.app.bean.CampusContentParentBean;
import com.brirevia.teacher.app.bean.CampusListBean;
import com.brirevia.teacher.app.bean.CardBusinessBean;
import com.brirevia.teacher.app.bean.CardVipTaocanBean;
import com.brirevia.teacher.app.bean.CarouselBean;
import com.brirevia.teacher.app.bean.ChatGroupBean;
import com.brirevia.teacher.app.bean.ChildInfoBean;
import com.brirevia.teacher.app.bean.ChooseGradeBean;
import com.brirevia.teacher.app.bean.ClassAtteListBaseBean;
import com.brirevia.teacher.app.bean.ClassAtteListBean;
import com.brirevia.teacher.app.bean.ClassName;
import com.brirevia.teacher.app.bean.ClassTableBean;
import com.brirevia.teacher.app.bean.CoachInfoBean;
import com.brirevia.teacher.app.bean.CoachListBean;
import com.brirevia.teacher.app.bean.CoachNavBean;
import com.brirevia.teacher.app.bean.CommentBean;
import com.brirevia.teacher.app.bean.CommentPraiserBean;
import com.brirevia.teacher.app.bean.CompletionDetailBean;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.DeleteHomeworkErrorBean;
import com.brirevia.teacher.app.bean.DeviceInfoBean;
import com.brirevia.teacher.app.bean.EmeDetailBean;
import com.brirevia.teacher.app.bean.EmeNoticeBaseBean;
import com.brirevia.teacher.app.bean.EmeNoticeBean;
import com.brirevia.teacher.app.bean.ExamNameBean;
import com.brirevia.teacher.app.bean.FeedbackListBean;
import com.brirevia.teacher.app.bean.FineTeacherBean;
import com.brirevia.teacher.app.bean.GradeTableBean;
import com.brirevia.teacher.app.bean.HelpBean;
import com.brirevia.teacher.app.bean.HomeContentInfoBean;
import com.brirevia.teacher.app.bean.HomeContentPushBaseBean;
import com.brirevia.teacher.app.bean.HomeContentPushBean;
import com.brirevia.teacher.app.bean.HomeTypeBaseBean;
import com.brirevia.teacher.app.bean.HomeTypeBean;
import com.brirevia.teacher.app.bean.HomeWorkBean;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.bean.HomeWorkDetail2Bean;
import com.brirevia.teacher.app.bean.HomeWorkDetailBean;
import com.brirevia.teacher.app.bean.LeavaStatusBean;
import com.brirevia.teacher.app.bean.LeaveDetailsBean;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.bean.LeaveTotalDetailsBean;
import com.brirevia.teacher.app.bean.LeaveTypeBean;
import com.brirevia.teacher.app.bean.LoginBean;
import com.brirevia.teacher.app.bean.LostAndFoundBean;
import com.brirevia.teacher.app.bean.MemberBaseBean;
import com.brirevia.teacher.app.bean.MemberBean;
import com.brirevia.teacher.app.bean.MemberDetailsBean;
import com.brirevia.teacher.app.bean.MineBean;
import com.brirevia.teacher.app.bean.MonthTimeSheetBean;
import com.brirevia.teacher.app.bean.MyClassTableBean;
import com.brirevia.teacher.app.bean.MyInforBean;
import com.brirevia.teacher.app.bean.NoticeTemplateBean;
import com.brirevia.teacher.app.bean.NoticeTemplateInfoBean;
import com.brirevia.teacher.app.bean.NoticesBean;
import com.brirevia.teacher.app.bean.NotifyDetailsBean;
import com.brirevia.teacher.app.bean.NotifyListBaseBean;
import com.brirevia.teacher.app.bean.NotifyListBean;
import com.brirevia.teacher.app.bean.OnlineStatusBean;
import com.brirevia.teacher.app.bean.ParentListBean;
import com.brirevia.teacher.app.bean.ReceiptBean;
import com.brirevia.teacher.app.bean.RecordDetailsBean;
import com.brirevia.teacher.app.bean.ReturnReceiptBean;
import com.brirevia.teacher.app.bean.SLGradeBean;
import com.brirevia.teacher.app.bean.SchoolDetailsBean;
import com.brirevia.teacher.app.bean.SchoolPicBean;
import com.brirevia.teacher.app.bean.SetClassContentBean;
import com.brirevia.teacher.app.bean.StatisticalScoresBean;
import com.brirevia.teacher.app.bean.StudentDetailsBean;
import com.brirevia.teacher.app.bean.SubjectBean;
import com.brirevia.teacher.app.bean.TeacherDetailsBean;
import com.brirevia.teacher.app.bean.TutorTeacherListBean;
import com.brirevia.teacher.app.bean.UnReadMemberBean;
import com.brirevia.teacher.app.bean.UserAgreementBean;
import com.brirevia.teacher.app.bean.VideoListBean;
import com.brirevia.teacher.app.ui.askleave.bean.CopyCheckPersionBean;
import com.brirevia.teacher.app.ui.audio.model.AXCollectionAudioModel;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenBean;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenWeekBean;
import com.brirevia.teacher.app.ui.card.bean.CardInfoBean;
import com.brirevia.teacher.app.ui.card.bean.VipPriceListBean;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.brirevia.teacher.app.ui.childcircle.bean.MessageListBean;
import com.brirevia.teacher.app.ui.coursetutor.bean.BaseListBean;
import com.brirevia.teacher.app.ui.coursetutor.bean.QuizOrAnswerDetailBean;
import com.brirevia.teacher.app.ui.guidance.book.model.BookCharpterModel;
import com.brirevia.teacher.app.ui.guidance.book.model.BookListModel;
import com.brirevia.teacher.app.ui.guidance.book.model.BookModel;
import com.brirevia.teacher.app.ui.location.bean.StudentListBean;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioListModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookListModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.brirevia.teacher.app.ui.multimedia.main.model.MMNavModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMMineVideoModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoDetailModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoListModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * Only Retrofit's runtime proxy implements this interface, reading each method's annotations when
 * that method is first used. Every path string is relative, so it resolves against the base URL of
 * the Retrofit instance that creates the service. Each returned Observable is cold: the HTTP call
 * starts on subscription, and subscribing twice sends the request twice. Returning
 * io.reactivex.Observable needs an RxJava 2 call adapter on that Retrofit instance; without one,
 * Retrofit rejects the method when it parses it.
 */
public interface DataService {

    /**
     * 教师登录
     */
    @FormUrlEncoded
    @POST("apiLogin")
    Observable<BaseBean<LoginBean>> login(@FieldMap Map<String, String> params);

    /**
     * 教师注册
     */
    @FormUrlEncoded
    @POST("apiRegister")
    Observable<BaseBean> register(@FieldMap Map<String, String> params);


    /**
     * 获取教师个人信息
     */
    @FormUrlEncoded
    @POST("personalInfo")
    Observable<MyInforBean> getMyInfor(@FieldMap Map<String, String> params);

    /**
     * 获取个人中心首页信息
     */
    @FormUrlEncoded
    @POST("personalIndex")
    Observable<BaseBean<MineBean>> getMine(@FieldMap Map<String, String> params);

    /**
     * 教师个人信息修改
     */
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<BaseBean> myInfor(@FieldMap Map<String, String> params);


    /**
     * 填写反馈
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseBean> getfeedback(@FieldMap Map<String, String> params);

    /**
     * 获取帮助中心
     */
    @FormUrlEncoded
    @POST("help")
    Observable<BaseBean<HelpBean>> getHelp(@FieldMap Map<String, String> params);

    /**
     * 获取关于我们
     */
    @FormUrlEncoded
    @POST("aboutUs")
    Observable<BaseBean<AboutUsBean>> getAboutUs(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("sendVCode")
    Observable<BaseBean> getCode(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("apiFindPwd")
    Observable<BaseBean> modifyPassWord(@FieldMap Map<String, String> params);

    /**
     * Uses the same apiFindPwd route and the same signature as modifyPassWord and forgetPassword,
     * so the server receives an identical request line from all three. Only the field values in
     * params can set them apart. The name differs from modifyPassWord only in letter case, which
     * Java treats as a separate method.
     */
    @FormUrlEncoded
    @POST("apiFindPwd")
    Observable<BaseBean> modifyPassword(@FieldMap Map<String, String> params);

    /**
     * Unlike most routes here, this path has a directory prefix and a .json suffix. Because it has
     * no leading slash, Retrofit appends it to the base URL's path. Adding a leading slash would
     * make Retrofit resolve it from the host root instead, dropping any path segments the base URL
     * carries.
     */
    @FormUrlEncoded
    @POST("mbuser/auth/changeUserMobile.json")
    Observable<BaseBean> modifyMobile(@FieldMap Map<String, String> params);

    /**
     * Has the same sendVCode route, form encoding and raw BaseBean result as getCode and getcode2.
     * Any difference between these three calls must come from the fields the caller places in
     * params.
     */
    @FormUrlEncoded
    @POST("sendVCode")
    Observable<BaseBean> getcode1(@FieldMap Map<String, String> params);

    /**
     * A third identical declaration for sendVCode. Changing its route or result type here leaves
     * getCode and getcode1 unchanged, because each method carries its own annotations.
     */
    @FormUrlEncoded
    @POST("sendVCode")
    Observable<BaseBean> getcode2(@FieldMap Map<String, String> params);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("modifyPhone")
    Observable<BaseBean> modifyPhone(@FieldMap Map<String, String> params);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("apiFindPwd")
    Observable<BaseBean> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * 更新教师头像
     */
    @Multipart
    @POST("updateAvatar")
    Observable<BaseBean> myHeadImage(@PartMap Map<String, RequestBody> params);


    /**
     * 教师端获取流水列表
     */
    @FormUrlEncoded
    @POST("leaveRecordT")
    Observable<BaseBean<List<LeaveRecordBean>>> getTeacherLeave(@FieldMap Map<String, String> params);

    /**
     * 教师端获取异常流水列表
     */
    @FormUrlEncoded
    @POST("abnormalList")
    Observable<BaseBean<List<AbnormalListBean>>> getAbnormalList(@FieldMap Map<String, String> params);

    /**
     * 获取异常流水详情
     */
    @FormUrlEncoded
    @POST("leaveRecordT")
    Observable<BaseBean<List<LeaveRecordTBean>>> getLeave(@FieldMap Map<String, String> params);

    /**
     * 班级老师获取自己发布的请假记录（月份）
     */
    @FormUrlEncoded
    @POST("getleaveRecordT")
    Observable<BaseBean<List<LeaveRecordBean>>> getleaveRecordT(@FieldMap Map<String, String> params);

    /**
     * 获取全部请假消息
     */
    @FormUrlEncoded
    @POST("getAllLeaveMessage")
    Observable<BaseBean<AllLeaveMessageBean>> getAllLeaveMessage(@FieldMap Map<String, String> params);

    /**
     * 获取请假详情
     */
    @FormUrlEncoded
    @POST("getLeaveDetails")
    Observable<BaseBean<LeaveDetailsBean>> getLeaveDetails(@FieldMap Map<String, String> params);

    /**
     * 获取请假统计详情
     */
    @FormUrlEncoded
    @POST("getLeaveTotalDetails")
    Observable<BaseBean<List<LeaveTotalDetailsBean>>> getLeaveTotalDetails(@FieldMap Map<String, String> params);

    /**
     * 提交请假审核
     */
    @FormUrlEncoded
    @POST("leaveHandle")
    Observable<BaseBean> leaveHandle(@FieldMap Map<String, String> params);


    /**
     * 教师处理异常流水
     */
    @FormUrlEncoded
    @POST("abnormalHandle")
    Observable<BaseBean> AbnormalHandle(@FieldMap Map<String, String> params);

    /**
     * 删除异常流水
     */
    @FormUrlEncoded
    @POST("abnormalHandleDel")
    Observable<BaseBean> abnormalHandleDel(@FieldMap Map<String, String> params);

    /**
     * 教师提交照片审核
     */
    @Multipart
    @POST("leaveHandle")
    Observable<BaseBean> leaveHandleWithPic(@PartMap Map<String, RequestBody> params);

    /**
     * 清除异常流水
     */
    @FormUrlEncoded
    @POST("delLeaveHandle")
    Observable<BaseBean<DeleteErrorBean>> delLeaveHandle(@FieldMap Map<String, String> params);

    /**
     * 统计某日的考勤
     */
    @FormUrlEncoded
    @POST("timeStatistics")
    Observable<BaseBean<AttendanceStatisticsBean>> timeStatistics(@FieldMap Map<String, String> params);

    /**
     * 获取某班级的某日考勤考勤
     */
    @FormUrlEncoded
    @POST("checkTimeSheet")
    Observable<BaseBean<List<AttendanceStudentInfoBean>>> checkTimeSheet(@FieldMap Map<String, String> params);

    /**
     * 获取老师所学班级
     */
    @FormUrlEncoded
    @POST("getClassList")
    Observable<BaseBean<List<AttendanceClassListBean>>> getClassList(@FieldMap Map<String, String> params);

    /**
     * 获取班级考勤列表
     */
    @FormUrlEncoded
    @POST("getClassAtteList")
    Observable<ClassAtteListBaseBean<List<ClassAtteListBean>>> getClassAtteList(@FieldMap Map<String, String> params);

    /**
     * 获取年级列表
     */
    @FormUrlEncoded
    @POST("getGradeList")
    Observable<BaseBean<List<SLGradeBean>>> getGradeList(@FieldMap HashMap<String, String> params);

    /**
     * 查看老师所在班学生
     */
    @FormUrlEncoded
    @POST("stuList")
    Observable<AttendanceDetailListBaseBean<AttendanceDetailListBean>> getAttendanceStuList(@FieldMap Map<String, String> params);

    /**
     * 搜索学生
     */
    @FormUrlEncoded
    @POST("searchStu")
    Observable<BaseBean<List<AttendanceSearchStudentListBean>>> searchAttendanceStuList(@FieldMap Map<String, String> params);

    /**
     * 获取学生月考勤
     */
    @FormUrlEncoded
    @POST("getMonthTimesheetList")
    Observable<BaseBean<List<MonthTimeSheetBean>>> getMonthTimesheetList(@FieldMap Map<String, String> params);

    /**
     * 识别照片，开始考勤
     */
    @FormUrlEncoded
    @POST("checkTimeImg")
    Observable<BaseBean> checkTimeImg(@FieldMap Map<String, String> params);

    /**
     * 提交班级内容
     */
    @FormUrlEncoded
    @POST("setClassContent")
    Observable<BaseBean<SetClassContentBean>> setClassContent(@FieldMap Map<String, String> params);

    /**
     * 获取新闻详情
     */
    @FormUrlEncoded
    @POST("newsInfo")
    Observable<BaseBean<DynamicBean>> circleInfo(@FieldMap HashMap<String, String> params);

    /**
     * 教师圈点赞
     */
    @FormUrlEncoded
    @POST("clickLike")
    Observable<BaseBean> clickLike(@FieldMap HashMap<String, String> params);

    /**
     * 教师圈评论
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<BaseBean> comment(@FieldMap HashMap<String, String> params);

    @POST("sysOpinionback/auth/saveSysOpinionback.json")
    @FormUrlEncoded
    Observable<BaseBean> feedback(@FieldMap Map<String, String> params);


    /**
     * 获取教师课表。
     */
    @FormUrlEncoded
    @POST("tScheduleList")
    Observable<BaseBean<ClassTableBean>> getClassTable(@FieldMap Map<String, String> params);

    /**
     * Returns BaseBean carrying a HomeContentInfoBean. Every form field, including whatever
     * selects the item, must come from params, because Retrofit adds no fields of its own to the
     * body.
     */
    @FormUrlEncoded
    @POST("contentInfo")
    Observable<BaseBean<HomeContentInfoBean>> contentInfo(@FieldMap Map<String, String> params);

    /**
     * The reply type is HomeContentPushBaseBean itself rather than BaseBean with a type argument.
     * The converter therefore maps the whole response body straight onto that class. Changing the
     * server's envelope means editing that class, not a generic wrapper.
     */
    @FormUrlEncoded
    @POST("contentPush")
    Observable<HomeContentPushBaseBean> contentPush(@FieldMap Map<String, String> params);

    /**
     * Returns BasePagingBean, the paging wrapper used by several list routes. DynamicBean is also
     * the item or payload type for myNewsList, momentsList and circleInfo, so changing DynamicBean
     * alters how all four replies are decoded.
     */
    @FormUrlEncoded
    @POST("getFriendList")
    Observable<BasePagingBean<List<DynamicBean>>> getFriendList(@FieldMap HashMap<String, String> params);

    /**
     * Serves as a general route for calls whose payload is not read. Because encoded is true, the
     * url argument replaces {url} without percent-encoding, so slashes survive. For example,
     * simplePost("a/b.json", params) posts to the base URL plus a/b.json; with encoding on, the
     * slash would become %2F and form one segment. A null url makes Retrofit throw before any
     * request is sent. Only the raw BaseBean comes back.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseBean> simplePost(@Path(value = "url", encoded = true) String url, @FieldMap Map<String, String> params);

    /**
     * The path string must match the server route character for character. Changing its spelling
     * here changes which URL is requested, and the EmeDetailBean payload is decoded only if the
     * server answers that exact route.
     */
    @FormUrlEncoded
    @POST("emeNoticeDeatil")
    Observable<BaseBean<EmeDetailBean>> getEmeMessageDetails(@FieldMap Map<String, String> params);

    /**
     * Pages EmeNoticeBean items through BasePagingBean. getEmeNotice, by contrast, decodes its
     * reply into the non-generic EmeNoticeBaseBean, so the two routes need different envelope
     * handling.
     */
    @FormUrlEncoded
    @POST("emeNoticeList")
    Observable<BasePagingBean<List<EmeNoticeBean>>> sosMessageList(@FieldMap Map<String, String> params);

    /**
     * Returns only a raw BaseBean, so callers can read the wrapper's own fields but get no typed
     * data. Whatever identifies the target record must be placed in params by the caller.
     */
    @FormUrlEncoded
    @POST("setAlreadyRead")
    Observable<BaseBean> setAlreadyRead(@FieldMap Map<String, String> params);

    @POST("leave")
    @Multipart
    Observable<BaseBean> goLeave(@PartMap HashMap<String, RequestBody> params);

    /**
     * 班级查询
     */
    @FormUrlEncoded
    @POST("getClassList")
    Observable<BaseBean<List<ChooseGradeBean>>> classList(@FieldMap Map<String, String> params);

    /**
     * 获取群聊班级列表
     */
    @FormUrlEncoded
    @POST("getClassList")
    Observable<BaseBean<List<ChatGroupBean>>> getChatGroupList(@FieldMap Map<String, String> params);

    /**
     * Posts to getClass, a different route from getClassList, and decodes HomeWorkClassBean items.
     * A class list fetched through getClassList or classList uses a different item type and cannot
     * be substituted for this one.
     */
    @FormUrlEncoded
    @POST("getClass")
    Observable<BaseBean<List<HomeWorkClassBean>>> publishHomeWorkClassList(@FieldMap Map<String, String> params);

    /**
     * 查询当前人所发推送
     */
    @FormUrlEncoded
    @POST("getPubNotice")
    Observable<BasePagingBean<List<NotifyListBean>>> getPublishNotifyList(@FieldMap HashMap<String, String> params);

    /**
     * 发布推送
     */
    @Multipart
    @POST("pubNotice")
    Observable<BaseBean> publishNotify(@PartMap HashMap<String, RequestBody> params);

    /**
     * 查询当前人所收到的推送
     */
    @FormUrlEncoded
    @POST("getRecNoticeT")
    Observable<NotifyListBaseBean<List<NotifyListBean>>> notifyList(@FieldMap Map<String, String> params);

    /**
     * Returns a single NotifyDetailsBean inside the common BaseBean. notifyList instead wraps its
     * items in the specialised NotifyListBaseBean, so the two calls are unwrapped differently.
     */
    @FormUrlEncoded
    @POST("noticeDetail")
    Observable<BaseBean<NotifyDetailsBean>> notifyDetails(@FieldMap Map<String, String> params);

    /**
     * 根据班级id获取班级内所有家长
     */
    @FormUrlEncoded
    @POST("getCardParentList")
    Observable<BaseBean<List<ParentListBean>>> getParentList(@FieldMap Map<String, String> params);

    /**
     * 根据班级id获取班级内所有老师
     */
    @FormUrlEncoded
    @POST("CopyPerson")
    Observable<BaseBean<List<CopyCheckPersionBean>>> getTeacherList(@FieldMap HashMap<String, String> params);

    /**
     * A form-encoded call to the response route. The multipart response method later in this
     * interface targets the same route with parts, for requests that must attach files. Both
     * decode only a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("response")
    Observable<BaseBean> tutorResponse(@FieldMap HashMap<String, String> params);

    /**
     * Decodes into BaseListBean, a wrapper class from the coursetutor package rather than the
     * shared base package, carrying TutorTeacherListBean items. Code that expects a BaseBean or
     * BasePagingBean cannot read this reply directly.
     */
    @FormUrlEncoded
    @POST("teacherList")
    Observable<BaseListBean<List<TutorTeacherListBean>>> tutorTeacherList(@FieldMap HashMap<String, String> params);

    /**
     * 优秀教师列表
     */
    @FormUrlEncoded
    @POST("fineTeacherList")
    Observable<BaseBean<List<FineTeacherBean>>> fineTeacherList(@FieldMap Map<String, String> params);

    /**
     * 优秀教师详情
     */
    @FormUrlEncoded
    @POST("fineTeacherDetail")
    Observable<BaseBean<TeacherDetailsBean>> teacherDetails(@FieldMap Map<String, String> params);

    /**
     * 获取考试时间列表
     */
    @FormUrlEncoded
    @POST("tGetExamTime")
    Observable<BaseBean<List<String>>> examName(@FieldMap Map<String, String> params);

    /**
     * 成绩统计
     */
    @FormUrlEncoded
    @POST("tAchieveCount")
    Observable<BaseBean<StatisticalScoresBean>> statistiaclScores(@FieldMap Map<String, String> params);

    /**
     * 成绩明细
     */
    @FormUrlEncoded
    @POST("tAchieveClass")
    Observable<BaseBean<RecordDetailsBean>> recordDetails(@FieldMap Map<String, String> params);

    /**
     * 老师评价接口
     */
    @FormUrlEncoded
    @POST("tSbReview")
    Observable<BaseBean> teacherEvaluate(@FieldMap Map<String, String> params);

    /**
     * 获取评价科目
     */
    @FormUrlEncoded
    @POST("tGetReviewSb")
    Observable<BaseBean<List<ClassName>>> getReviewSb(@FieldMap Map<String, String> params);

    /**
     * 成绩明细
     */
    @FormUrlEncoded
    @POST("pAchieveInfo")
    Observable<BaseBean<StudentDetailsBean>> studentDetails(@FieldMap Map<String, String> params);

    /**
     * 班级园所详情
     */
    @FormUrlEncoded
    @POST("cInfoDetail")
    Observable<BaseBean<SchoolDetailsBean>> schoolDetails(@FieldMap Map<String, String> params);

    /**
     * Writes through the updateRemark route. Retrofit throws an IllegalArgumentException while
     * building the request if the map itself is null, or if any key or value in it is null.
     * Callers must drop empty entries instead of putting nulls into the map.
     */
    @FormUrlEncoded
    @POST("updateRemark")
    Observable<BaseBean> updateAlias(@FieldMap Map<String, String> params);

    /**
     * Takes a HashMap, so callers must build that concrete type. The raw BaseBean reply carries no
     * typed payload, so the outcome can be judged only from the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("deleteMoments")
    Observable<BaseBean> deleteMoments(@FieldMap HashMap<String, String> params);

    /**
     * Pages DynamicBean items with the same BasePagingBean<List<DynamicBean>> shape as
     * getFriendList and momentsList. One decoding path therefore serves all three routes.
     */
    @FormUrlEncoded
    @POST("myNewsList")
    Observable<BasePagingBean<List<DynamicBean>>> myNewsList(@FieldMap HashMap<String, String> params);

    /**
     * The route begins with an upper-case M. Retrofit sends the path exactly as written, case
     * included, so this request targets MomentsList and not momentsList.
     */
    @FormUrlEncoded
    @POST("MomentsList")
    Observable<BasePagingBean<List<DynamicBean>>> momentsList(@FieldMap HashMap<String, String> params);

    /**
     * A multipart upload whose parameter is typed Map rather than HashMap, so any Map
     * implementation can be passed. Each key names a part, so images and text fields go in one
     * request and share one raw BaseBean result.
     */
    @Multipart
    @POST("shareMoments")
    Observable<BaseBean> shareMoments(@PartMap Map<String, RequestBody> params);

    /**
     * Returns the campus list directly inside BaseBean, with no paging wrapper, so the server's
     * whole list arrives in one reply.
     */
    @FormUrlEncoded
    @POST("campusList")
    Observable<BaseBean<List<CampusListBean>>> getCampusList(@FieldMap Map<String, String> params);

    /**
     * Decodes CampusContentParentBean items from its own route. A CampusListBean from
     * getCampusList is a different type and is not interchangeable with these items.
     */
    @FormUrlEncoded
    @POST("campusContentList")
    Observable<BaseBean<List<CampusContentParentBean>>> getCampusContentList(@FieldMap Map<String, String> params);

    /**
     * The reply carries a DeleteErrorBean payload, the same type delLeaveHandle returns. Both
     * deletion flows therefore decode their result into one class, and changing that class affects
     * both.
     */
    @FormUrlEncoded
    @POST("delReceiptNotice")
    Observable<BaseBean<DeleteErrorBean>> delReceiptNotice(@FieldMap Map<String, String> params);

    /**
     * 获取园后通知列表
     */
    @FormUrlEncoded
    @POST("getNewNotice")
    Observable<BaseBean<NoticesBean>> getNewNotice(@FieldMap Map<String, String> params);

    /**
     * 获取家长回执
     */
    @FormUrlEncoded
    @POST("getReturnReceiptList")
    Observable<BaseBean<List<FeedbackListBean>>> getReturnReceiptList(@FieldMap HashMap<String, String> params);

    /**
     * 获取回执详情
     */
    @FormUrlEncoded
    @POST("getReturnReceiptInfo")
    Observable<BaseBean<ReturnReceiptBean>> getReturnReceiptInfo(@FieldMap Map<String, String> params);

    /**
     * 获取回执列表
     */
    @FormUrlEncoded
    @POST("receiptInfo")
    Observable<BasePagingBean<List<ReceiptBean>>> receiptList(@FieldMap Map<String, String> params);

    /**
     * Posts to setCollectPush and gets back only a raw BaseBean. The collected items are read
     * separately through getCollectList, which pages HomeContentPushBean items.
     */
    @FormUrlEncoded
    @POST("setCollectPush")
    Observable<BaseBean> setCollectPush(@FieldMap Map<String, String> params);

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("getCollectList")
    Observable<BasePagingBean<List<HomeContentPushBean>>> getCollectList(@FieldMap HashMap<String, String> params);

    /**
     * 获取会员信息
     */
    @FormUrlEncoded
    @POST("memberList")
    Observable<MemberBaseBean<List<MemberBean>>> getMemberList(@FieldMap Map<String, String> params);

    /**
     * 获取会员详情
     */
    @FormUrlEncoded
    @POST("memberInfo")
    Observable<BaseBean<MemberDetailsBean>> getMembeDetails(@FieldMap Map<String, String> params);

    /**
     * 获取完成情况详情
     */
    @FormUrlEncoded
    @POST("getCompletionDetails")
    Observable<BaseBean<List<CompletionDetailBean>>> getCompletionDetails(@FieldMap Map<String, String> params);

    /**
     * 获取家长列表
     */
    @FormUrlEncoded
    @POST("getAllParent")
    Observable<BaseBean<List<UnReadMemberBean>>> getAllParent(@FieldMap Map<String, String> params);

    /**
     * 搜索会员
     */
    @FormUrlEncoded
    @POST("searchMember")
    Observable<BaseBean<List<MemberBean>>> searchMemberList(@FieldMap Map<String, String> params);

    /**
     * 在线状态
     */
    @FormUrlEncoded
    @POST("getOnlineStatus")
    Observable<BaseBean<OnlineStatusBean>> getOnlineStatus(@FieldMap Map<String, String> params);

    /**
     * 获取推送详情
     */
    @FormUrlEncoded
    @POST("getEmeNotice")
    Observable<EmeNoticeBaseBean> getEmeNotice(@FieldMap Map<String, String> params);

    /**
     * 获取审批时间修改列表
     */
    @FormUrlEncoded
    @POST("tTimeChange")
    Observable<BaseBean<ExamNameBean>> getExamNamel(@FieldMap Map<String, String> params);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("news")
    Observable<BasePagingBean<List<MessageListBean>>> getNewsList(@FieldMap HashMap<String, String> params);

    /**
     * 获取晚安服务价格信息
     */
    @FormUrlEncoded
    @POST("getModule")
    Observable<BaseBean<List<CardVipTaocanBean>>> getVipTaocan(@FieldMap HashMap<String, String> params);

    /**
     * 获取商务名片信息
     */
    @FormUrlEncoded
    @POST("Card")
    Observable<BaseBean<CardInfoBean>> getCardInfo(@FieldMap HashMap<String, String> params);

    /**
     * 获取晚安服务价格信息
     */
    @FormUrlEncoded
    @POST("CardMember")
    Observable<BaseBean<List<VipPriceListBean>>> getVipInfo(@FieldMap HashMap<String, String> params);

    /**
     * 获取宫格
     */
    @FormUrlEncoded
    @POST("getModule")
    Observable<HomeTypeBaseBean<List<HomeTypeBean>>> getModule(@FieldMap HashMap<String, String> params);

    /**
     * 获取图片地址
     */
    @FormUrlEncoded
    @POST("getAdImg")
    Observable<AdImgBaseBean<ArrayList<AdImgBean>>> getAdImg(@FieldMap Map<String, String> params);

    /***
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST(" getIndexImg")
    Observable<BaseBean<List<CarouselBean>>> carouselList(@FieldMap Map<String, String> params);

    /**
     * 获取活动列表
     */
    @FormUrlEncoded
    @POST("activity")
    Observable<BasePagingBean<List<ActiveBean>>> getLastActive(@FieldMap Map<String, String> params);

    /**
     * 获取活动详情
     */
    @FormUrlEncoded
    @POST("activityInfo")
    Observable<BaseBean<ActiveInfoBean>> getLastActiveInfo(@FieldMap Map<String, String> params);

    /**
     * Lists CInFoListBean items. schoolDetails posts to cInfoDetail and decodes SchoolDetailsBean,
     * while campusPicList posts to campusPic for SchoolPicBean, so each of the three routes has
     * its own payload type.
     */
    @FormUrlEncoded
    @POST("cInfoList")
    Observable<BaseBean<List<CInFoListBean>>> cInfoList(@FieldMap Map<String, String> params);

    /**
     * 获取园所图片
     */
    @FormUrlEncoded
    @POST("campusPic")
    Observable<BaseBean<SchoolPicBean>> campusPicList(@FieldMap Map<String, String> params);

    /**
     * 设备绑定
     */
    @FormUrlEncoded
    @POST("selectDevice")
    Observable<BaseBean<List<ChildInfoBean>>> selectDevice(@FieldMap Map<String, String> params);

    /**
     * 获取设备详情
     */
    @FormUrlEncoded
    @POST("deviceList")
    Observable<BaseBean<DeviceInfoBean>> getFacilityInfor(@FieldMap Map<String, String> params);

    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------作    业-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 作业查询
     */
    @FormUrlEncoded
    @POST("getHomeworkList")
    Observable<BasePagingBean<List<HomeWorkBean>>> getHomeWorkList(@FieldMap Map<String, String> params);

    /**
     * 作业详情
     */
    @FormUrlEncoded
    @POST("getHomeworkDetails")
    Observable<BaseBean<HomeWorkDetail2Bean>> getHomeworkDetail(@FieldMap Map<String, String> params);

    /**
     * @see #getHomeworkDetail(Map)
     * 作业详情获取
     */
    @FormUrlEncoded
    @POST("homeworkDetail")
    Observable<BaseBean<HomeWorkDetailBean>> homeWorkDetail(@FieldMap Map<String, String> params);

    /**
     * 老师处理作业
     */
    @Multipart
    @POST("setTeacherDealwithWork")
    Observable<BaseBean> setTeacherDealwithWork(@PartMap HashMap<String, RequestBody> params);

    /**
     * 老师发作业
     */
    @Multipart
    @POST("pushHomework")
    Observable<BaseBean> publishHomeWork(@PartMap Map<String, RequestBody> params);

    /**
     * 删除作业
     */
    @FormUrlEncoded
    @POST("delBatchHomework")
    Observable<BaseBean<List<DeleteHomeworkErrorBean>>> delBatchHomework(@FieldMap Map<String, String> params);

    /**
     * Posts to the chatFree route and keeps only the raw BaseBean result. Every field the server
     * needs has to come from params.
     */
    @FormUrlEncoded
    @POST("chatFree")
    Observable<BaseBean> chatFrees(@FieldMap Map<String, String> params);


    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------书吧-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 书吧查询
     */
    @FormUrlEncoded
    @POST("coachNovelList")
    Observable<BaseBean<List<BookListModel>>> getBookList(@FieldMap HashMap<String, String> params);

    /**
     * 书吧详情查询
     */
    @FormUrlEncoded
    @POST("coachNovelInfo")
    Observable<BaseBean<BookModel>> getBookDetail(@FieldMap HashMap<String, String> params);

    /**
     * 书吧章节内容查询
     */
    @FormUrlEncoded
    @POST("coachNovelContentInfo")
    Observable<BaseBean<List<BookCharpterModel>>> getBookCharpter(@FieldMap HashMap<String, String> params);

    /**
     * 查询书架
     */
    @FormUrlEncoded
    @POST("novelCollectList")
    Observable<BaseBean<List<BookModel>>> getNovelCollectList(@FieldMap HashMap<String, String> params);

    /**
     * 章节收藏
     */
    @FormUrlEncoded
    @POST("coachCollect")
    Observable<BaseBean> coachBookCollect(@FieldMap HashMap<String, String> params);

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("getMultimediaCollectList")
    Observable<BaseBean<List<MMBookModel>>> getMMBookCollectList(@FieldMap HashMap<String, String> params);

    /**
     * 查询书籍分组偏多列表
     */
    @FormUrlEncoded
    @POST("getMoreMultimediaNovelList")
    Observable<BaseBean<List<MMBookGroupModel>>> getMMBookMoreList(@FieldMap Map<String, String> params);

    /**
     * 查询书籍列表
     */
    @FormUrlEncoded
    @POST("getMultimediaNovelList")
    Observable<BaseBean<List<MMBookListModel>>> getMMBookList(@FieldMap Map<String, String> params);

    /**
     * 书籍详情查询
     */
    @FormUrlEncoded
    @POST("getMultimediaNovelInfo")
    Observable<BaseBean<MMBookModel>> getMMBookDetail(@FieldMap Map<String, String> params);

    /**
     * 阅读记录
     */
    @FormUrlEncoded
    @POST("getPlayRecordList")
    Observable<BaseBean<List<MMBookModel>>> getMMBookReadRecordList(@FieldMap HashMap<String, String> params);

    /**
     * 设置书签
     */
    @FormUrlEncoded
    @POST("setMultimediaNovelBookmarks")
    Observable<BaseBean> setBookmark(@FieldMap Map<String, String> params);

    /**
     * 上传阅读进度（历史纪录）
     */
    @FormUrlEncoded
    @POST("setMultimediaNovelHistory")
    Observable<BaseBean> uploadBookProgressHistory(@FieldMap HashMap<String, String> params);

    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------音    频-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 初始化播放列表
     */
    @FormUrlEncoded
    @POST("getInitializePlayList")
    Observable<BaseBean<List<MMAudioModel>>> getInitializePlayList(@FieldMap Map<String, String> params);

    /**
     * 查询播放记录
     */
    @FormUrlEncoded
    @POST("getPlayRecordList")
    Observable<BaseBean<List<MMAudioModel>>> getPlayRecordList(@FieldMap Map<String, String> params);

    /**
     * 续听
     */
    @FormUrlEncoded
    @POST("getPlayAudio")
    Observable<BaseBean<AXCollectionAudioModel>> getPlayAudio(@FieldMap Map<String, String> params);

    /**
     * 删除播放记录
     */
    @FormUrlEncoded
    @POST("deletePlayRecord")
    Observable<BaseBean> removePlayRecord(@FieldMap Map<String, String> params);

    /**
     * 新增播放记录
     */
    @FormUrlEncoded
    @POST("setPlayRecord")
    Observable<BaseBean> addPlayRecord(@FieldMap Map<String, String> params);

    /**
     * 查询音频分组偏多列表
     */
    @FormUrlEncoded
    @POST("getMoreMultimediaList")
    Observable<BaseBean<List<MMAudioGroupModel>>> getMMAudioMoreList(@FieldMap Map<String, String> params);

    /**
     * 查询音频分组列表
     */
    @FormUrlEncoded
    @POST("getMultimediaList")
    Observable<BaseBean<List<MMAudioListModel>>> getMMAudioList(@FieldMap Map<String, String> params);

    /**
     * 查询音频分组详情
     */
    @FormUrlEncoded
    @POST("getMultimediaInfo")
    Observable<BaseBean<MMAudioGroupModel>> getMMAudioGroupDetail(@FieldMap Map<String, String> params);

    /**
     * 查询收藏列表
     */
    @FormUrlEncoded
    @POST("getMultimediaCollectList")
    Observable<BaseBean<List<MMAudioModel>>> getMMAudioCollectList(@FieldMap Map<String, String> params);

    /**
     * 收藏音频
     */
    @FormUrlEncoded
    @POST("contentAudioCollect")
    Observable<BaseBean> contentAudioCollect(@FieldMap Map<String, String> params);

    /**
     * 收藏音频列表
     */
    @FormUrlEncoded
    @POST("contentAudioList")
    Observable<BasePagingBean<List<AXCollectionAudioModel>>> contentAudioList(@FieldMap HashMap<String, String> params);

    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------视    频-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 查询视频分组偏多列表
     */
    @FormUrlEncoded
    @POST("getMorePlayList")
    Observable<BaseBean<List<MMVideoGroupModel>>> getMMVideoMoreList(@FieldMap Map<String, String> params);

    /**
     * 查询视频列表
     */
    @FormUrlEncoded
    @POST("getMultimediaVideoList")
    Observable<BaseBean<List<MMVideoListModel>>> getMMVideoList(@FieldMap Map<String, String> params);

    /**
     * 瀑布流视频查询
     */
    @FormUrlEncoded
    @POST("getDoubleVideoList")
    Observable<BaseBean<List<MMVideoGroupModel>>> getMMWaterfallFlowVideoList(@FieldMap Map<String, String> params);

    /**
     * 视频详情查询
     */
    @FormUrlEncoded
    @POST("getMultVideoInfo")
    Observable<BaseBean<MMVideoDetailModel>> getMMVideoDetail(@FieldMap Map<String, String> params);

    /**
     * 视频相关推荐
     */
    @FormUrlEncoded
    @POST("getMultimediaRecommendList")
    Observable<BaseBean<List<MMVideoDetailModel>>> getMMVideoRecommendList(@FieldMap HashMap<String, String> params);

    /**
     * 视频收藏列表
     */
    @FormUrlEncoded
    @POST("getMultimediaCollectList")
    Observable<BaseBean<List<MMMineVideoModel>>> getMMVideoCollectList(@FieldMap HashMap<String, String> params);

    /**
     * 视频播放记录（历史）
     */
    @FormUrlEncoded
    @POST("getPlayRecordList")
    Observable<BaseBean<List<MMMineVideoModel>>> getMMVideoPlayRecordList(@FieldMap HashMap<String, String> params);

    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------教 学 导 航-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 查询教学导航头部分类
     */
    @FormUrlEncoded
    @POST("getMultimediaHead")
    Observable<BaseBean<List<MMNavModel>>> getMultimediaHead(@FieldMap Map<String, String> params);

    /**
     * 上传设备报错信息
     */
    @Multipart
    @POST("savePhoneLog")
    Observable<BaseBean> updateELog(@PartMap Map<String, RequestBody> params);

    /**
     * 文件上传
     */
    @Multipart
    @POST("tool/uploadAPI.json")
    Observable<BaseBean<String>> upload(@Part MultipartBody.Part file);

    /**
     * 作业提交
     */
    @Multipart
    @POST("response")
    Observable<BaseBean> response(@PartMap HashMap<String, RequestBody> params);

    /**
     * 删除播放历史
     */
    @FormUrlEncoded
    @POST("deletePlayHistory")
    Observable<BaseBean> deletePlayHistory(@FieldMap HashMap<String, String> params);

    /**
     * 更新视频播放时长
     */
    @FormUrlEncoded
    @POST("updateHistoryPlay")
    Observable<BaseBean> updateHistoryPlay(@FieldMap HashMap<String, String> params);

    /**
     * 修改用户头像
     */
    @FormUrlEncoded
    @POST("mbuser/auth/changeUserPic.json")
    Observable<BaseBean> setUserPic(@FieldMap Map<String, String> params);

    /**
     * Returns SubjectBean items from getSubject. getReviewSb reads a different route,
     * tGetReviewSb, and decodes ClassName items instead, so the two subject lists use different
     * types.
     */
    @FormUrlEncoded
    @POST("getSubject")
    Observable<BaseBean<List<SubjectBean>>> getSubject(@FieldMap Map<String, String> params);

    /**
     * Writes through the setWriteNote route. The body holds exactly the fields in params, and the
     * reply is only a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("setWriteNote")
    Observable<BaseBean> setWriteNote(@FieldMap Map<String, String> params);

    /**
     * 删除推送模板
     */
    @FormUrlEncoded
    @POST("delNoticeTemplate")
    Observable<BaseBean> deleteTemplate(@FieldMap Map<String, String> params);

    /**
     * 获取推送模板列表
     */
    @FormUrlEncoded
    @POST("getNoticeTemplate")
    Observable<BaseBean<List<NoticeTemplateBean>>> getNoticeTemplate(@FieldMap Map<String, String> params);

    /**
     * 获取推送模板内容
     */
    @FormUrlEncoded
    @POST("getNoticeTemplateInfo")
    Observable<BaseBean<NoticeTemplateInfoBean>> getNoticeTemplateInfo(@FieldMap Map<String, String> params);

    /**
     * 创建模板
     */
    @FormUrlEncoded
    @POST("setNoticeTemplate")
    Observable<BaseBean> setNoticeTemplate(@FieldMap Map<String, String> params);

    /**
     * Posts to setPush. The route is separate from setPushCode and delPushCode, which
     * uploadPushToken and removePushToken use.
     */
    @FormUrlEncoded
    @POST("setPush")
    Observable<BaseBean> setPush(@FieldMap Map<String, String> params);

    /**
     * The parameter is typed HashMap, so callers must pass that concrete class. The raw BaseBean
     * reply gives back no typed data.
     */
    @FormUrlEncoded
    @POST("setReceiptRelation")
    Observable<BaseBean> setReceiptRelation(@FieldMap HashMap<String, String> params);

    /**
     * Multipart upload typed Map, so any Map implementation is accepted. Each RequestBody becomes
     * a part named by its key, with the part's content type taken from the RequestBody.
     */
    @Multipart
    @POST("uploadClassImg")
    Observable<BaseBean> uploadClassImg(@PartMap Map<String, RequestBody> params);

    /**
     * The lostFound route returns a list of LostAndFoundBean. getLostFoundInfo decodes a single
     * LostAndFoundBean from lfInfo, so the list item and the single record share one class.
     */
    @FormUrlEncoded
    @POST("lostFound")
    Observable<BaseBean<List<LostAndFoundBean>>> getListLostFound(@FieldMap Map<String, String> params);

    /**
     * getCardBusiness also posts to the lfInfo route, but decodes the reply as a list of
     * CardBusinessBean. Each method fixes its own result type, so the same route's response is
     * read as one object here and as a list there, depending on which method is called.
     */
    @FormUrlEncoded
    @POST("lfInfo")
    Observable<BaseBean<LostAndFoundBean>> getLostFoundInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LeaveType")
    Observable<BaseBean<List<LeaveTypeBean>>> LeaveType(@FieldMap HashMap<String, String> params);

    /**
     * Sends edits through tEditAchieveTable and returns only a raw BaseBean. The table is read
     * back through getGradeTableInfo on tAchieveTable.
     */
    @FormUrlEncoded
    @POST("tEditAchieveTable")
    Observable<BaseBean> editGradeTableInfo(@FieldMap Map<String, String> params);

    /**
     * Reads the grade table from tAchieveTable into a single GradeTableBean inside BaseBean.
     */
    @FormUrlEncoded
    @POST("tAchieveTable")
    Observable<BaseBean<GradeTableBean>> getGradeTableInfo(@FieldMap Map<String, String> params);

    /**
     * 提交请假申请
     */
    @FormUrlEncoded
    @POST("applyLeave")
    Observable<BaseBean> applyLeave(@FieldMap Map<String, String> params);

    /**
     * 获取之前申请的
     */
    @FormUrlEncoded
    @POST("lfInfo")
    Observable<BaseBean<List<CardBusinessBean>>> getCardBusiness(@FieldMap Map<String, String> params);

    /**
     * 获取请假定位通知
     */
    @FormUrlEncoded
    @POST("approveRead")
    Observable<BaseBean<LeavaStatusBean>> getLeaveStatus(@FieldMap Map<String, String> params);

    /**
     * 添加课表备注
     */
    @FormUrlEncoded
    @POST("pAddMemo")
    Observable<BaseBean> amendClasstable(@FieldMap Map<String, String> params);

    /**
     * 获取我的课表
     */
    @FormUrlEncoded
    @POST("tMySchedule")
    Observable<BaseBean<MyClassTableBean>> getMyClassTable(@FieldMap Map<String, String> params);

    /**
     * Returns one QuizOrAnswerDetailBean wrapped in BaseBean. The parameter is a HashMap, so
     * callers must build that concrete type.
     */
    @FormUrlEncoded
    @POST("askDetail")
    Observable<BaseBean<QuizOrAnswerDetailBean>> askDetail(@FieldMap HashMap<String, String> params);

    /**
     * Multipart, so a reply can carry files alongside text parts. The map is HashMap-typed, and
     * each key becomes a part name.
     */
    @Multipart
    @POST("replyCoach")
    Observable<BaseBean> replyCoach(@PartMap HashMap<String, RequestBody> params);

    /**
     * Decodes a single CoachInfoBean from coachInfo inside the common BaseBean wrapper.
     */
    @FormUrlEncoded
    @POST("coachInfo")
    Observable<BaseBean<CoachInfoBean>> coachInfo(@FieldMap HashMap<String, String> params);

    /**
     * Same coachCollect route and signature as coachBookCollect, so the two send requests of
     * identical shape. Only the contents of params distinguish them on the server.
     */
    @FormUrlEncoded
    @POST("coachCollect")
    Observable<BaseBean> coachCollect(@FieldMap HashMap<String, String> params);

    /**
     * Posts to delCoach and keeps only the raw BaseBean, so success must be read from the
     * wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("delCoach")
    Observable<BaseBean> delCoach(@FieldMap HashMap<String, String> params);

    /**
     * Writes through setAuthorFocus. The list it affects is read by getFocusList, which returns
     * CommentPraiserBean items.
     */
    @FormUrlEncoded
    @POST("setAuthorFocus")
    Observable<BaseBean> setAuthorFocus(@FieldMap HashMap<String, String> params);

    /**
     * Decodes CommentPraiserBean items, the same item class used elsewhere for praise data.
     * Changing that class therefore affects every route decoded into it.
     */
    @FormUrlEncoded
    @POST("getFocusList")
    Observable<BaseBean<List<CommentPraiserBean>>> getFocusList(@FieldMap HashMap<String, String> params);

    /**
     * Posts to coachPraise with only a raw BaseBean back, so no updated count or item comes with
     * the reply.
     */
    @FormUrlEncoded
    @POST("coachPraise")
    Observable<BaseBean> coachPraise(@FieldMap HashMap<String, String> params);

    /**
     * Returns a list of CommentBean. coachReviewDetailsList returns the same item type from a
     * different route, so one item model serves both lists.
     */
    @FormUrlEncoded
    @POST("coachReviewList")
    Observable<BaseBean<List<CommentBean>>> coachReviewList(@FieldMap HashMap<String, String> params);

    /**
     * Decodes the same CommentBean list shape as coachReviewList, but from coachReviewDetailsList.
     */
    @FormUrlEncoded
    @POST("coachReviewDetailsList")
    Observable<BaseBean<List<CommentBean>>> coachReviewDetailsList(@FieldMap HashMap<String, String> params);

    /**
     * Posts to deleteCoachReview and returns a raw BaseBean. The review lists are not refreshed by
     * this call; they must be fetched again through their own methods.
     */
    @FormUrlEncoded
    @POST("deleteCoachReview")
    Observable<BaseBean> deleteCoachReview(@FieldMap HashMap<String, String> params);

    /**
     * Returns a list of VideoListBean. coachVideoInfo uses the same class for a single item, so
     * one model serves both the list and the detail.
     */
    @FormUrlEncoded
    @POST("coachVideoRecommendList")
    Observable<BaseBean<List<VideoListBean>>> coachVideoRecommendList(@FieldMap HashMap<String, String> params);

    /**
     * Decodes a single VideoListBean, the same class used for each entry of
     * coachVideoRecommendList.
     */
    @FormUrlEncoded
    @POST("coachVideoInfo")
    Observable<BaseBean<VideoListBean>> coachVideoInfo(@FieldMap HashMap<String, String> params);

    /**
     * Writes through setBookcase with a HashMap parameter and a raw BaseBean result.
     */
    @FormUrlEncoded
    @POST("setBookcase")
    Observable<BaseBean> setBookcase(@FieldMap HashMap<String, String> params);

    /**
     * Uses the same deletePlayRecord route as removePlayRecord, but takes a HashMap instead of a
     * Map. The request sent is identical; only the Java parameter type differs.
     */
    @FormUrlEncoded
    @POST("deletePlayRecord")
    Observable<BaseBean> removeReadRecord(@FieldMap HashMap<String, String> params);

    /**
     * Returns ArticleAndVideoListBean items. coachSecondDoduleInfo reads one ArticleBean from the
     * matching Info route.
     */
    @FormUrlEncoded
    @POST("coachSecondDodule")
    Observable<BaseBean<List<ArticleAndVideoListBean>>> coachSecondDodule(@FieldMap HashMap<String, String> params);

    /**
     * Decodes a single ArticleBean inside BaseBean from coachSecondDoduleInfo.
     */
    @FormUrlEncoded
    @POST("coachSecondDoduleInfo")
    Observable<BaseBean<ArticleBean>> coachSecondDoduleInfo(@FieldMap HashMap<String, String> params);

    /**
     * Posts to coachWriteReview and returns a raw BaseBean, so no created review record comes back
     * in the reply.
     */
    @FormUrlEncoded
    @POST("coachWriteReview")
    Observable<BaseBean> coachWriteReview(@FieldMap HashMap<String, String> params);

    /**
     * Pairs with uploadPushToken: delPushCode and setPushCode are separate routes, and each
     * returns only a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("delPushCode")
    Observable<BaseBean> removePushToken(@FieldMap Map<String, String> params);

    /**
     * Registers through setPushCode. Each subscription sends the request again, so subscribing
     * more than once uploads the same fields more than once.
     */
    @FormUrlEncoded
    @POST("setPushCode")
    Observable<BaseBean> uploadPushToken(@FieldMap Map<String, String> params);

    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------食    堂-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 查询获取一周食谱信息
     */
    @FormUrlEncoded
    @POST("recipesWeek")
    Observable<BaseBean<Map<String, List<CanteenWeekBean.WeekBean>>>> recipesWeek(@FieldMap HashMap<String, String> params);

    /**
     * Returns a single CanteenBean. recipesWeek, by contrast, decodes a map from string keys to
     * lists of CanteenWeekBean.WeekBean.
     */
    @FormUrlEncoded
    @POST("recipesList")
    Observable<BaseBean<CanteenBean>> recipesList(@FieldMap HashMap<String, String> params);

    @POST("getUserPro")
    Observable<BaseBean<UserAgreementBean>> getUserAgreement();

    /*---------------------------------------------------------------------------------------------*/
    /*---------------------------------------------服   务-----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 获取商家列表
     */
    @FormUrlEncoded
    @POST("coachList")
    Observable<BaseBean<List<CoachListBean>>> getCoachList(@FieldMap HashMap<String, String> params);

    /**
     * 获取商家导航分类
     */
    @FormUrlEncoded
    @POST("getCoachNavList")
    Observable<BaseBean<List<CoachNavBean>>> getCoachNavList(@FieldMap HashMap<String, String> params);
    /*---------------------------------------------------------------------------------------------*/

    /**
     * 获取学生列表
     */
    @FormUrlEncoded
    @POST("getStudentList")
    Observable<BaseBean<List<StudentListBean>>> studentList(@FieldMap HashMap<String, String> params);
}
