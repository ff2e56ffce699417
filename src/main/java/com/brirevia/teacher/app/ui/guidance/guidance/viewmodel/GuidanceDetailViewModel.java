/*
 * Backs the guidance detail screen: coachInfo fetches one item, and reply sends a text answer with
 * voice recordings as multipart parts. Each request subscribes its result straight into its own
 * DataReduceLiveData, which observers read.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.Voice9Adapter;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CoachInfoBean;
import com.google.gson.JsonArray;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GuidanceDetailViewModel extends BaseViewModel {
    public final ObservableField<Boolean> isDistinct = new ObservableField<>(false);
    public final ObservableField<Integer> type = new ObservableField<>(0);



    public final DataReduceLiveData<BaseBean<CoachInfoBean>> coachInfoLiveData = new DataReduceLiveData<>();
    /**
     * Sends the token and coach_id as plain string params; the result arrives in
     * coachInfoLiveData.
     */
    public void coachInfo(String coach_id){
        HashMap<String, String> hashMap = Params.newParams().put("token", AccountHelper.getToken())
                .put("coach_id", coach_id)
                .params();
        Api.getDataService().coachInfo(hashMap)
                .subscribe(coachInfoLiveData);
    }

    public final DataReduceLiveData<BaseBean> replyCoachLiveData = new DataReduceLiveData<>();
    /**
     * Builds a part map keyed by part name, with every text field wrapped as a RequestBody.
     * Recordings whose local file no longer exists are skipped.
     */
    public  void reply(String coach_id,String content,List<Voice9Adapter.VoiceModel> dataList){

        HashMap<String, RequestBody> paramsNew = new HashMap<>();
        paramsNew.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        paramsNew.put("coach_id", RequestBody.create(MediaType.parse("token"), coach_id));
        paramsNew.put("content", RequestBody.create(MediaType.parse("token"), content));
        if(dataList!=null&&dataList.size()>0){
            for(int i = 0;i<dataList.size();i++){
                Voice9Adapter.VoiceModel voiceModel = dataList.get(i);
                File file = new File(voiceModel.file_url);
                if(file.exists()) {
                    // The key closes the name and adds a filename attribute to the part header.
                    // For i = 0 and a.mp3 it becomes audio[0]"; filename="a.mp3. Indices follow
                    // dataList positions, so a skipped file leaves a gap.
                    paramsNew.put("audio[" + i + "]\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("audio/mpeg"), file));
                }
            }
        }
        // Lists every recording's length, including ones whose file was skipped. Positions
        // therefore match dataList indices, for example [3,5]. A null or empty list sends "[]".
        JsonArray jsonArray = new JsonArray();
        if(dataList!=null){
            for(Voice9Adapter.VoiceModel voiceModel:dataList){
                jsonArray.add(voiceModel.time_length);
            }
        }
        paramsNew.put("time_length", RequestBody.create(MediaType.parse("token"), jsonArray.toString()));
        Api.getDataService().replyCoach(paramsNew)
                .subscribe(replyCoachLiveData);
    }

}
