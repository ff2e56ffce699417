/*
 * Binds each video card in a list. It fills the title, collect, comment and praise texts, puts a
 * JZAGVideo player in the card's container, and for items with video_type 1 links a
 * VideoEpisodeAdapter strip to that player. When Jzvd.CURRENT_JZVD exists and the row equals
 * autoPlayIndex, the running player view is moved into this card instead of building a new one.
 * Episode changes from strip clicks and from the player's own next and selection calls go through
 * one listener, which updates item.select_index, redraws the strip and reloads the player.
 * jzVideoListener must be set before the first bind, because setupPlayer reads it.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.brirevia.teacher.app.R
import com.brirevia.teacher.app.adapter.AppQuickAdapter
import com.brirevia.teacher.app.bean.VideoBean
import com.brirevia.teacher.app.bean.VideoListBean
import com.brirevia.teacher.app.widget.jzvideo.JZAGVideo
import com.brirevia.teacher.app.widget.jzvideo.VideoEpisodeInfoModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sprite.app.common.ui.jz.JZMediaIjk
import com.sprite.app.common.ui.recyclerview.layoutmanager.CenterLayoutManager

class VideoListAdapter : AppQuickAdapter<VideoListBean>(R.layout.item_video_list) {

    /**
     * This is lateinit, so binding a card before it is assigned throws
     * UninitializedPropertyAccessException in setupPlayer.
     */
    lateinit var jzVideoListener: JZAGVideo.JzVideoListener
    /**
     * This is the adapter position whose card takes over Jzvd.CURRENT_JZVD. The value -1 matches
     * no row, so each card then builds or reuses its own player.
     */
    var autoPlayIndex = -1
    /**
     * Cleared on the first setupPlayer call, so only the first card bound after creation
     * auto-starts playback.
     */
    private var firstAutoPlay = true

    /**
     * Maps clarity names to URLs in the order of videoBean.url, and currentUrlIndex picks by
     * position in that order. A repeated clarity_name keeps its first position but takes the last
     * URL.
     */
    private fun buildDataSource(videoBean: VideoBean): JZDataSource {
        val map = LinkedHashMap<String, String>()
        videoBean.url.forEach {
            map[it.clarity_name] = it.video_url
        }
        //支持多个清晰度
        val jzDataSource = JZDataSource(map, videoBean.video_name)
        //设置默认清晰度
        jzDataSource.currentUrlIndex = videoBean.local_clarity_index
        //支持添加headers
        jzDataSource.headerMap["key"] = "value"
        return jzDataSource
    }

    /**
     * Collect and praise state count as set only when equal to 1; any other value shows the
     * not-collected or not-praised text and icon. Clicks on both views reach
     * onItemChildClickListener through addOnClickListener.
     */
    private fun configVideoInfo(helper: BaseViewHolder, videoBean: VideoBean) {
        helper.setText(R.id.titleText, videoBean.video_name)
            .setText(R.id.collectText, if (videoBean.is_collect == 1) "已收藏" else "收藏")
            .setText(R.id.commentText, videoBean.discuss_num.toString())
            .setText(R.id.praiseText, videoBean.praise_num.toString())
            .addOnClickListener(R.id.collectText)
            .addOnClickListener(R.id.praiseText)
        helper.getView<TextView>(R.id.collectText)
            .setCompoundDrawablesWithIntrinsicBounds(
                mContext.resources.getDrawable(
                    if (videoBean.is_collect == 1) R.drawable.icon_video_collected else R.drawable.icon_video_not_collect
                ), null, null, null
            )
        helper.getView<TextView>(R.id.praiseText)
            .setCompoundDrawablesWithIntrinsicBounds(
                mContext.resources.getDrawable(
                    if (videoBean.is_praise == 1) R.drawable.icon_video_praised_big else R.drawable.icon_video_not_praise_big
                ), null, null, null
            )

    }

    /**
     * Called after item.select_index has been updated, so currentVideoBean() returns the new
     * episode. The player is then set up again in its current screen mode and started.
     */
    private fun episodeOnChanged(
        item: VideoListBean,
        helper: BaseViewHolder,
        jzVideo: JZAGVideo
    ) {
        val bean = item.currentVideoBean()
        configVideoInfo(helper, bean)
        Glide.with(mContext).load(bean.pic).into(jzVideo.posterImageView)
        jzVideo.setUp(buildDataSource(bean), jzVideo.screen)
        jzVideo.startVideo()
    }

    /**
     * Returns the player for this card. The moved-player branch keeps that player's current data
     * source, while the other branch loads this item's source into a new or existing child.
     * Listeners are attached in both branches.
     */
    private fun setupPlayer(helper: BaseViewHolder, videoBean: VideoBean): JZAGVideo {

        val container = helper.getView<ViewGroup>(R.id.container)
        val jzVideo = if (Jzvd.CURRENT_JZVD != null && autoPlayIndex == helper.adapterPosition) {

            val videoPlayer = Jzvd.CURRENT_JZVD
            val parent: ViewParent? = videoPlayer.parent

            // The playing view must leave its old parent first, because addView on a view that
            // still has a parent throws IllegalStateException.
            if (parent != null) {
                (parent as ViewGroup).removeView(videoPlayer)
            }
            // Removes this card's own player so the moved one is the container's only child.
            container.removeAllViews()
            container.addView(videoPlayer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            videoPlayer as JZAGVideo
        } else {
            // A recycled card already holds a JZAGVideo at child 0, so a new player is created
            // only for an empty container.
            val p = if (container.childCount == 0) {
                val childAt =
                    JZAGVideo(
                        mContext
                    )
                container.addView(childAt, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                childAt
            } else container.getChildAt(0) as JZAGVideo

            p.setUp(buildDataSource(videoBean), 0)
            //播放引擎
            p.setMediaInterface(JZMediaIjk::class.java)
            // This is a static value on Jzvd, so it applies to every player, not only this one.
            Jzvd.PROGRESS_DRAG_RATE = 2f
            p.widthRatio = 16
            p.heightRatio = 9
            Glide.with(mContext)
                .load(videoBean.pic)
                .into(p.posterImageView)
            p
        }
        jzVideo.setShowTopLayoutInScreenNormal(false)
        jzVideo.setJzVideoStatusListener(object : JZAGVideo.JzVideoStatusListener {
            override fun onStartVideo() {
            }

            override fun onResetVideo() {
            }
        })
        jzVideo.setJzVideoListener(jzVideoListener)
        if (firstAutoPlay) {
            firstAutoPlay = false
            jzVideo.startVideo()
        }
        return jzVideo
    }

    /**
     * The info and player are bound first so that the episode branch can attach its listener to
     * the player that setupPlayer returns.
     */
    override fun convert(helper: BaseViewHolder, item: VideoListBean) {
        //video info
        val videoBean = item.currentVideoBean()
        configVideoInfo(helper, videoBean)
        //jzVideo init
        val jzVideo = setupPlayer(helper, videoBean)
        //episode info
        val episodeView = helper.getView<RecyclerView>(R.id.episodeRecyclerView)
        // The strip's click callback captures the listener variable before it is assigned, which
        // is why that callback uses a null-safe call.
        if (item.video_type == 1) {
            // assigned below, once the listener has been built
            var jzVideoSelectedEpisodeListener: JZAGVideo.JzVideoSelectedEpisodeListener? = null
            episodeView.visibility = View.VISIBLE
            val episodeAdapter = VideoEpisodeAdapter(item.select_index)
            episodeView.adapter = episodeAdapter
            val layoutManager = CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            episodeView.layoutManager = layoutManager

            episodeAdapter.setNewData(item.videoEpisodeList)
            // Scrolls the strip toward the selected episode each time the card is bound.
            layoutManager.smoothScrollToPosition(episodeView, RecyclerView.State(), item.select_index)

            episodeAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    jzVideoSelectedEpisodeListener?.onChanged(position)
                }

            jzVideo.setEpisodeEnable(true)
            val listener =
                object : JZAGVideo.JzVideoSelectedEpisodeListener {
                    override fun getVideoEpisodeModel(): VideoEpisodeInfoModel {
                        return item
                    }

                    // Advances by one only when item.hasNext() allows it; for example, a
                    // select_index of 2 becomes 3 through onChanged.
                    override fun playNext() {
                        if (item.hasNext()) {
                            onChanged(item.select_index + 1)
                        }
                    }

                    override fun hasNext(): Boolean {
                        return item.hasNext()
                    }

                    override fun onChanged(position: Int) {
                        // Reselecting the current episode returns early, so the player is not
                        // reloaded.
                        if (item.select_index == position) {
                            return
                        }

                        // The order matters here: select_index must change before
                        // episodeOnChanged, which reads item.currentVideoBean().
                        item.select_index = position
                        episodeAdapter.playIndex = item.select_index
                        // A full refresh redraws both the previously highlighted chip and the new
                        // one.
                        episodeAdapter.notifyDataSetChanged()

                        layoutManager
                            .smoothScrollToPosition(episodeView, RecyclerView.State(), position)

                        episodeOnChanged(item, helper, jzVideo)
                    }
                }
            jzVideoSelectedEpisodeListener = listener
            jzVideo.setJzVideoSelectedEpisodeListener(listener)
        } else {
            // Items of any other type hide the strip and turn off episode controls in the player.
            episodeView.visibility = View.GONE
            jzVideo.setEpisodeEnable(false)
        }

        //点击评论需要开始播放
        val commentText = helper.getView<TextView>(R.id.commentText)
        commentText.setOnClickListener {
            // Starts this card only when it is not already the current player, so a card that is
            // already playing is not restarted before the click is forwarded with the current
            // adapter position.
            if (jzVideo != Jzvd.CURRENT_JZVD) {
                jzVideo.startVideo()
            }
            // 这里使用一个方法对点击事件进行监听
            onItemChildClickListener?.onItemChildClick(this@VideoListAdapter, commentText, helper.adapterPosition)
        }
    }
}
