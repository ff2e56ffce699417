/*
 * Binds a list of audio sections in which each MMAudioListModel's t_type selects one of three row
 * layouts, and convert sends each row to the matching configType method. Type 1 rows show the
 * section's groups in a three-column grid and type 2 rows show them in a horizontal strip. Tapping
 * a group in either row opens MMAudioGroupDetailActivity, and a load-more drag at the end of the
 * strip opens MMAudioMoreListActivity for that section. Type 3 rows show the groups as tabs above
 * the selected group's audios, which changeTab loads into a nested list and which start
 * AudioPlayerService when tapped. The isGrid and tabIndex fields hold one layout mode and one tab
 * for the whole adapter, so every type 3 row shares them.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.permission.FloatWindowPermissionCheck;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioListModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioGroupDetailActivity;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioMoreListActivity;
import com.brirevia.teacher.app.widget.smoothrefresh.HorizontalLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;
import com.sprite.app.common.ui.recyclerview.layoutmanager.GridPagerLayoutManager;
import com.sprite.app.common.ui.third.magicindicator.ScaleTransitionPagerTitleView;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MMAudioListAdapter extends AppQuickAdapter<MMAudioListModel> {

    /**
     * The delegate returns each model's t_type unchanged and convert switches on these same
     * values, so the data must send exactly these numbers.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;

    /**
     * Used where an activity is needed instead of mContext: the float-window permission check and
     * starting the player service.
     */
    FragmentActivity activity;
    /**
     * Layout mode of type 3 lists: true means GridPagerLayoutManager and false means a vertical
     * list. Only a moreText click flips it, through changeTab.
     */
    boolean isGrid=true;
    /**
     * Selected tab of type 3 rows. Tab clicks write it, and configType3 resets it to 0 when it is
     * past the bound item's group count.
     */
    int tabIndex=0;

    public MMAudioListAdapter(FragmentActivity activity) {
        super(null);
        this.activity = activity;
        // Each registered type gets its own row layout, so no single layout is given to the super
        // constructor.
        setMultiTypeDelegate(new MultiTypeDelegate<MMAudioListModel>() {
            @Override
            protected int getItemType(MMAudioListModel model) {
                return model.t_type;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_1, R.layout.item_mm_audio_list_type1)
                .registerItemType(TYPE_2, R.layout.item_mm_audio_list_type2)
                .registerItemType(TYPE_3, R.layout.item_mm_audio_list_type3);
    }


    /**
     * A new child adapter and GridLayoutManager are created on every bind, so a recycled row
     * always shows this item's audioGroups. moreText is registered as a child click, so it is
     * handled by whatever item-child listener is set on this adapter.
     */
    private void configType1(BaseViewHolder helper, MMAudioListModel item) {
        helper
                .setText(R.id.titleText,item.nav_title)
                .addOnClickListener(R.id.moreText);
        MMAudioListGroupListAdapter audioGroupListAdapter=new MMAudioListGroupListAdapter(TYPE_1);
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        // Decorations stay on a recycled RecyclerView between binds. Without this check, every
        // rebind would add another 10-unit spacing and the gaps would keep widening.
        if(recyclerView.getItemDecorationCount()==0) {
            recyclerView.addItemDecoration(ItemDecor.Companion.gridDefault(mContext, 10));
        }
        recyclerView.setAdapter(audioGroupListAdapter);
        audioGroupListAdapter.setNewData(item.audioGroups);
        // The listener uses the adapter built in this bind, so position indexes this item's groups
        // and that group's id picks the detail screen.
        audioGroupListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MMAudioGroupModel audioGroupModel = audioGroupListAdapter.getItem(position);
                MMAudioGroupDetailActivity.action(mContext,audioGroupModel.id);
            }
        });
    }

    /**
     * Works like configType1 but with a horizontal LinearLayoutManager, and the strip sits inside
     * a SmoothRefreshLayout whose load-more gesture opens the section's full list.
     */
    private void configType2(BaseViewHolder helper, MMAudioListModel item) {
        helper
                .setText(R.id.titleText,item.nav_title)
                .addOnClickListener(R.id.moreText);
        MMAudioListGroupListAdapter audioGroupListAdapter=new MMAudioListGroupListAdapter(TYPE_2);
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        if(recyclerView.getItemDecorationCount()==0) {
            recyclerView.addItemDecoration(ItemDecor.Companion.gridDefault(mContext, 10));
        }
        recyclerView.setAdapter(audioGroupListAdapter);
        audioGroupListAdapter.setNewData(item.audioGroups);
        audioGroupListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MMAudioGroupModel audioGroupModel = audioGroupListAdapter.getItem(position);
                MMAudioGroupDetailActivity.action(mContext,audioGroupModel.id);
            }
        });

        // HorizontalLoadMoreView is installed as the footer, so the load-more drag happens at the
        // end of the strip. Refreshing does nothing here because onRefreshing is empty.
        SmoothRefreshLayout refreshLayout = helper.getView(R.id.refreshLayout);
        HorizontalLoadMoreView headerView = new HorizontalLoadMoreView(mContext);
        refreshLayout.setFooterView(headerView);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(false);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {

            }

            @Override
            public void onLoadingMore() {
                //展示更多页面
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        MMAudioMoreListActivity.action(mContext,item.nav_id,item.nav_title);
                    }
                },100);
            }
        });
    }

    private void configType3(BaseViewHolder helper, MMAudioListModel item) {
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        TextView moreText=helper.getView(R.id.moreText);
        MagicIndicator magicIndicator=helper.getView(R.id.magicIndicator);
        // Keeps tabIndex inside this item's groups: a tabIndex of 3 left over from a row with five
        // groups becomes 0 for a row with two. A null list skips the check, and changeTab then
        // only clears the list.
        if(item.audioGroups!=null&&tabIndex>=item.audioGroups.size()){
            tabIndex=0;
        }
        // The navigator is built again whenever the MagicIndicator view is bound to a different
        // item. Its callbacks keep the item and views from the bind that created them.
        if(magicIndicator.getNavigator()==null||magicIndicator.getTag()!=item){
            // The tag check compares by reference, so binding the same model object again keeps
            // the existing navigator and its tab selection.
            magicIndicator.setTag(item);
            CommonNavigator navigator = new CommonNavigator(mContext);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // A null group list gives zero tabs, so getTitleView is never called in that
                    // case and can index audioGroups without a null check.
                    if(item.audioGroups==null){
                        return 0;
                    }
                    return item.audioGroups.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                    scaleTransitionPagerTitleView.setText(item.audioGroups.get(index).title);
                    scaleTransitionPagerTitleView.setMinScale(0.9f);
                    scaleTransitionPagerTitleView.setGravity(Gravity.CENTER);
                    scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                    scaleTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    scaleTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_999999));
                    scaleTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_F5821F));
                    scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The indicator is driven directly: it is told the page is selected
                            // and scrolled to offset 0. The index is then stored in the shared
                            // tabIndex and the list is reloaded without changing the layout mode.
                            magicIndicator.onPageSelected(index);
                            magicIndicator.onPageScrolled(index,0,0);
                            tabIndex=index;
                            changeTab(recyclerView,false,item,tabIndex);
                        }
                    });
                    return scaleTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator is drawn, so the selected tab shows only through the title
                    // view's color and scale.
                    return null;
                }
            });

            magicIndicator.setNavigator(navigator);
            LinearLayout titleContainer = navigator.getTitleContainer();
            // SHOW_DIVIDER_MIDDLE puts the dot drawable only between titles, not before the first
            // or after the last.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(mContext, 18));
            titleContainer.setDividerDrawable(mContext.getResources().getDrawable(R.drawable.icon_tab_dot_orange));

        }
        // Every bind reloads the list for the current tabIndex without flipping isGrid.
        changeTab(recyclerView,false,item,tabIndex);
        // The lambda reads the tabIndex field at click time, so the toggle applies to the latest
        // selected tab. changeTab flips isGrid before the label and arrow are chosen from it.
        moreText.setOnClickListener(v->{
            changeTab(recyclerView,true,item,tabIndex);
            moreText.setText(isGrid?"全部":"收起");
            moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(isGrid?R.drawable.icon_mm_audio_more_down:R.drawable.icon_mm_audio_more_up), null);

        });
    }

    /**
     * A null or empty item.audioGroups only clears the shown list. Otherwise tabIndex must be less
     * than its size, or get throws. The layout manager is replaced only on first use or on a toggle. Switching tabs
     * alone keeps the current manager, so a new group's column_set takes effect only on the next
     * toggle.
     */
    private void changeTab(RecyclerView recyclerView, boolean changeState, MMAudioListModel item, int tabIndex) {
        // Clearing with null data keeps the adapter and its decoration for the next item that has
        // groups. The cast relies on the adapter being the MMAudioListGroupType3Adapter installed
        // below.
        if(item.audioGroups==null||item.audioGroups.isEmpty()){
            if(recyclerView.getAdapter()!=null){
                ((MMAudioListGroupType3Adapter) recyclerView.getAdapter()).setNewData(null);
            }
            return;
        }
        MMAudioGroupModel audioGroupModel = item.audioGroups.get(tabIndex);
        // Example: isGrid true with changeState true gives isGrid false and a vertical
        // LinearLayoutManager. The next toggle gives a GridPagerLayoutManager built from the
        // current tab's column_set.
        if(recyclerView.getLayoutManager()==null||changeState){
            isGrid=changeState?!isGrid:isGrid;
            recyclerView.setLayoutManager(isGrid?new GridPagerLayoutManager(mContext,audioGroupModel.column_set,0,false)
                    :new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        }

        // The adapter and its decoration are created once per RecyclerView, so later calls only
        // swap data and the spacing never piles up.
        if(recyclerView.getAdapter()==null){
            MMAudioListGroupType3Adapter audioListGroupType3Adapter=new MMAudioListGroupType3Adapter();
            recyclerView.setAdapter(audioListGroupType3Adapter);
            RecyclerView.ItemDecoration itemDecoration = ItemDecor.Companion.gridDefault(mContext, 10);
            ((ItemDecor.SpaceItemDecoration)itemDecoration).setRightMarginDp(50);
            ((ItemDecor.SpaceItemDecoration)itemDecoration).setEndMarginCount(3);
            recyclerView.addItemDecoration(itemDecoration);
            // Playback starts only when checkPermission returns true. The whole current list is
            // then handed to AudioPlayerService with the tapped position as the start, and an
            // empty list shows a failure toast instead.
            audioListGroupType3Adapter.setOnItemClickListener((adapter,view,position)->{
                if(FloatWindowPermissionCheck.checkPermission(activity)){
                    List<MMAudioModel> data = audioListGroupType3Adapter.getData();
                    if(data!=null&&data.size()>0){
                        AudioPlayerService.start(activity,data,position);
                    }else{
                        Common.showToast("播放失败");
                    }
                }
            });
        }
        MMAudioListGroupType3Adapter audioListGroupType3Adapter= (MMAudioListGroupType3Adapter) recyclerView.getAdapter();
        // Shows the selected group's audioModels, replacing whatever tab was shown before.
        audioListGroupType3Adapter.setNewData(audioGroupModel.audioModels);

    }

    @Override
    protected void convert(BaseViewHolder helper, MMAudioListModel item) {
        // Dispatches on the view type the delegate took from t_type. Any other type leaves the row
        // unbound.
        switch (helper.getItemViewType()) {
            case TYPE_1:
                configType1(helper,item);
                break;
            case TYPE_2:
                configType2(helper,item);
                break;
            case TYPE_3:
                configType3(helper,item);
                break;
            default:
                break;
        }
    }
}
