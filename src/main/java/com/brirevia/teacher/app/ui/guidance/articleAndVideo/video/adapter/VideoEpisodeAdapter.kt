/*
 * Binds one episode chip per row of a horizontal episode strip. The row whose adapter position
 * equals playIndex gets the highlighted background and has the play icon and name toggled opposite
 * to the other rows. The spacer views are toggled by whether the row is first or last. The owner
 * can change playIndex and then redraw.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.adapter

import com.brirevia.teacher.app.R
import com.brirevia.teacher.app.adapter.AppQuickAdapter
import com.brirevia.teacher.app.widget.jzvideo.VideoEpisodeInfoModel
import com.chad.library.adapter.base.BaseViewHolder

class VideoEpisodeAdapter(var playIndex: Int) :
    AppQuickAdapter<VideoEpisodeInfoModel.VideoEpisodeModel>(R.layout.item_video_episode) {

    override fun convert(helper: BaseViewHolder, item: VideoEpisodeInfoModel.VideoEpisodeModel) {

        helper.setText(R.id.nameText, item.videoShortName)
            .setBackgroundRes(
                R.id.layout,
                if (playIndex == helper.adapterPosition) R.drawable.bg_btn_white_b1_f5821f
                else R.drawable.bg_btn_white_b1_cccccc
            )
            .setGone(R.id.playImage, playIndex == helper.adapterPosition)
            .setGone(R.id.nameText, playIndex != helper.adapterPosition)
            .setGone(R.id.firstSpaceView, helper.adapterPosition == 0)
            .setGone(R.id.lastSpaceView, helper.adapterPosition == itemCount - 1)
    }
}
