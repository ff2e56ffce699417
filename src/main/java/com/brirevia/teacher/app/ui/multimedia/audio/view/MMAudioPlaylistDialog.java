/*
 * Shows the player's play list in a bottom dialog and keeps it in step with AudioPlayer. The
 * constructor makes the adapter. convertView fills it with a copy of the player's list, wires row
 * taps to play, collect and delete, and registers a player listener; onDestroyView removes that
 * listener again. Deleting a row removes the same position from both the adapter and the player,
 * and emptying the list stops the player service.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveDataSilent;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerChangeMusicListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioPlayListAdapter;
import com.hwangjr.rxbus.RxBus;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 播放列表: the player's play list at the bottom of the screen. A tap plays a row; each row can be
 * collected or taken off the list.
 */
public class MMAudioPlaylistDialog extends CustomDialog {
    /**
     * Made in the constructor, so it exists before convertView binds it and before the listener
     * can use it.
     */
    MMAudioPlayListAdapter<Music> playListAdapter;

    /**
     * Redraws the rows when the audio playing changes (the list may have been replaced) or pauses.
     */
    OnPlayerChangeMusicListener onPlayerChangeMusicListener = new OnPlayerChangeMusicListener() {
        @Override
        public void onChange(Music music) {
            // A fresh copy is loaded so that later removals from the adapter do not change the
            // player's list directly.
            playListAdapter.setNewData(new ArrayList<>(AudioPlayer.get().getMusicList()));
        }

        @Override
        public void onPlayerPause() {
            // A pause changes no data, so the rows are only redrawn.
            playListAdapter.notifyDataSetChanged();
        }
    };

    ViewConvertListener mViewConvertListener = new ViewConvertListener() {
        @Override
        public void convertView(ViewHolder holder, BaseDialog dialog) {
            holder.setText(R.id.titleText, "播放列表");
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(playListAdapter);
            // A copy: rows taken off here are taken off the player's list by removeMusic.
            playListAdapter.setNewData(new ArrayList<>(AudioPlayer.get().getMusicList()));

            holder.setOnClickListener(R.id.closeLayout, v -> dismiss());

            playListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The adapter position serves as the player's index. This holds because deletions
                // remove the same position from both lists, keeping their order matched.
                AudioPlayer.get().play(position);
                playListAdapter.notifyDataSetChanged();
            });

            playListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                Music item = playListAdapter.getItem(position);
                if (view.getId() == R.id.collectLayout) {
                    collectAudio(item);
                    // collectAudio has already flipped the item's flag, so this row shows the new
                    // state at once, before the server answers.
                    playListAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.deleteLayout) {
                    // Both lists drop the same position. For example, deleting row 2 of 4 leaves 3
                    // rows in each, still aligned for later taps.
                    playListAdapter.remove(position);
                    AudioPlayer.get().removeMusic(position);
                    // Checked after the removal, so deleting the only remaining row closes the
                    // dialog.
                    if (playListAdapter.getData().isEmpty()) {
                        // Nothing left to play.
                        AudioPlayerService.stop(view.getContext());
                        dismiss();
                    } else {
                        playListAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Registered each time the view is built. onDestroyView takes it off, so a closed
            // dialog's adapter gets no more updates.
            AudioPlayer.get().addOnPlayEventListener(onPlayerChangeMusicListener);
        }
    };

    public MMAudioPlaylistDialog() {
        super();
        setConvertListener(mViewConvertListener);
        setShowBottom(true).setOutCancel(true).setCancelable(true);
        playListAdapter = new MMAudioPlayListAdapter<>();
    }

    public static MMAudioPlaylistDialog newInstance() {
        Bundle args = new Bundle();
        MMAudioPlaylistDialog dialog = new MMAudioPlaylistDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_audio_player_common_list;
    }

    /**
     * Shows the dialog over the screen in front.
     */
    public BaseDialog show() {
        // The top activity is cast to FragmentActivity because its support fragment manager hosts
        // the dialog.
        FragmentActivity activity = (FragmentActivity) MyApp.getTopActivity();
        return show(activity.getSupportFragmentManager());
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes, so no player callback reaches this dialog's adapter
        // afterwards.
        AudioPlayer.get().removeOnPlayEventListener(onPlayerChangeMusicListener);
        super.onDestroyView();
    }

    /**
     * Turns the audio's collected state over, on the server too, and tells the other screens with
     * TAG_MM_CHANGE_COLLECT (audio_id and the new c_type, "1" for collected).
     */
    @SuppressLint("CheckResult")
    private void collectAudio(Music music) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        // c_type is the wanted state: an audio that is collected now sends "0" to uncollect it,
        // and any other sends "1".
        params.put("c_type", music.isCollected() ? "0" : "1");
        params.put("audio_id", music.getMusicId());
        Api.getDataService().contentAudioCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataReduceLiveDataSilent.get());
        // The flag flips without waiting for the server. The toast and the posted map therefore
        // show the requested state, the same as the c_type in the request.
        music.setCollected(!music.isCollected());
        RxBus.get().post("TAG_MM_CHANGE_COLLECT", params);
        Common.showToast(music.isCollected() ? "收藏成功" : "取消收藏");
    }
}
