package com.brirevia.teacher.app.fragment;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.CarouselBean;
import com.brirevia.teacher.app.bean.EmeNoticeBaseBean;
import com.brirevia.teacher.app.bean.HomeContentInfoBean;
import com.brirevia.teacher.app.bean.HomeContentPushBaseBean;
import com.brirevia.teacher.app.bean.HomeContentPushBean;
import com.brirevia.teacher.app.bean.HomeTypeBaseBean;
import com.brirevia.teacher.app.bean.HomeTypeBean;
import com.brirevia.teacher.app.bean.OnlineStatusBean;
import com.brirevia.teacher.app.constants.ClassListType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * The home tab's requests: banner, module grid, SOS card, more-services switch, the pushed-content
 * feed, one pushed album's audio list, and the class list that modules 1, 2 and 11 need before
 * they open.
 */
public class MainFragmentViewModel extends BaseViewModel {

    private static final Gson GSON = new Gson();
    private static final Type CONTENT_INFO_TYPE = new TypeToken<BaseBean<HomeContentInfoBean>>() {
    }.getType();
    private static final Type CONTENT_PUSH_INFO_TYPE = new TypeToken<BaseBean<HomeContentPushBaseBean>>() {
    }.getType();

    /**
     * The banner items and the modules now shown; the fragment sets them, the banner click reads
     * them back.
     */
    public final ObservableField<List<CarouselBean>> carouseList = new ObservableField<>();
    public final ObservableField<List<HomeTypeBean>> homeTypeList = new ObservableField<>();

    /**
     * getEmeNotice and contentPush answer with EmeNoticeBaseBean and HomeContentPushBaseBean; they
     * are held as the BaseBean each of them extends, which is what the fragment observes.
     */
    public final DataReduceLiveData<BaseBean<List<CarouselBean>>> baseBeanDataReduceLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<HomeTypeBaseBean<List<HomeTypeBean>>> baseBeanClassTypeDataReduceLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<EmeNoticeBaseBean>> baseBeanEmeNoticeDataReduceLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<OnlineStatusBean>> onlineStatusData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<HomeContentPushBean>>> contentPushData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<HomeContentPushBaseBean>> contentInfoData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();

    private HashMap<String, String> accountParams() {
        return Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .params();
    }

    public void getCarouselList() {
        Api.getDataService().carouselList(accountParams()).subscribe(baseBeanDataReduceLiveData);
    }

    public void getModule() {
        Api.getDataService().getModule(accountParams()).subscribe(baseBeanClassTypeDataReduceLiveData);
    }

    public void getEmeNotice() {
        Api.getDataService().getEmeNotice(accountParams()).subscribe(baseBeanEmeNoticeDataReduceLiveData);
    }

    public void getOnlineStatus() {
        Api.getDataService().getOnlineStatus(accountParams()).subscribe(onlineStatusData);
    }

    /**
     * One page of the feed, pages counted from 1.
     */
    public void contentPush(int page) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("page", page)
                .params();
        Api.getDataService().contentPush(params).subscribe(contentPushData);
    }

    /**
     * The detail of one pushed audio album. DataService reads this answer as HomeContentInfoBean;
     * the home tab reads the same fields (id and audio_list) as HomeContentPushBaseBean, so the
     * answer is read once more under that type.
     */
    public void contentInfo(String id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("id", id)
                .params();
        Api.getDataService().contentInfo(params)
                .map(bean -> GSON.<BaseBean<HomeContentPushBaseBean>>fromJson(GSON.toJson(bean, CONTENT_INFO_TYPE), CONTENT_PUSH_INFO_TYPE))
                .subscribe(contentInfoData);
    }

    /**
     * The classes the teacher may use for the given purpose (approve, attendance ...).
     */
    public void getClassList(ClassListType type) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("type", type.getType())
                .params();
        Api.getDataService().getClassList(params).subscribe(classListData);
    }

    /**
     * All of the teacher's classes.
     */
    public void getClassList() {
        Api.getDataService().getClassList(accountParams()).subscribe(classListData);
    }
}
