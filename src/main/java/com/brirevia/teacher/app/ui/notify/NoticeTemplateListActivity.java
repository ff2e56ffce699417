package com.brirevia.teacher.app.ui.notify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.NoticeTemplateBean;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择模版: the notice templates of one kind ("type" 0 body, 1 receipt). Tapping one returns it to
 * PublishNotifyActivity: "user_id" ("0" for the school's HTML templates), "id", "content" (the
 * template text), "content_with_params" (its fields, title and value in order) and "content_html".
 * A long press deletes one of the teacher's own templates.
 */
public class NoticeTemplateListActivity extends BaseActivity<LayoutCommonSmartRecyclerviewBinding> {

    private final DataReduceLiveData<BaseBean<List<NoticeTemplateBean>>> templateLiveData = new DataReduceLiveData<>();
    private final DataReduceLiveData<BaseBean> deleteLiveData = new DataReduceLiveData<>();
    private final TemplateAdapter adapter = new TemplateAdapter();
    private int type;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        TopBar topBar = new TopBar(this, null);
        topBar.setCenterText(type == 0 ? "正文模版" : "回执模版");
        ((ViewGroup) binding.getRoot()).addView(topBar, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.srlFresh.setOnRefreshListener(refreshLayout -> getTemplates());
        templateLiveData.observe(this, bean -> {
            binding.srlFresh.finishRefresh();
            if (bean != null && bean.getData() != null) {
                adapter.setData(bean.getData());
            }
        });
        deleteLiveData.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.isSuccess()) {
                Common.showToast("删除成功");
                getTemplates();
            } else if (bean != null) {
                Common.showToast(bean.getMessage());
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        getTemplates();
    }

    private void getTemplates() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("t_type", type)
                .params();
        Api.getDataService().getNoticeTemplate(params).subscribe(templateLiveData);
    }

    private void deleteTemplate(NoticeTemplateBean template) {
        showLoading("");
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("id", template.getId())
                .params();
        Api.getDataService().deleteTemplate(params).subscribe(deleteLiveData);
    }

    private void choose(NoticeTemplateBean template) {
        Intent data = new Intent();
        data.putExtra("user_id", String.valueOf(template.getUser_id()));
        data.putExtra("id", String.valueOf(template.getId()));
        data.putExtra("content", template.getTmp_data());
        data.putExtra("content_with_params", paramsText(template));
        data.putExtra("content_html", template.getTmp_html());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The template's fields as "title value" in order, or its text when it has no fields.
     */
    private static String paramsText(NoticeTemplateBean template) {
        if (template.getTmp_param() == null || template.getTmp_param().isEmpty()) {
            return template.getTmp_data();
        }
        StringBuilder text = new StringBuilder();
        for (NoticeTemplateBean.TmpInfo info : template.getTmp_param()) {
            text.append(info.title == null ? "" : info.title).append(info.data == null ? "" : info.data).append('\n');
        }
        return text.toString().trim();
    }

    /**
     * What a row shows: the school's templates as the text of their HTML, the teacher's own ones as
     * their fields or text.
     */
    private static CharSequence preview(NoticeTemplateBean template) {
        if (template.getUser_id() == 0 && template.getTmp_html() != null) {
            return Html.fromHtml(template.getTmp_html()).toString().trim();
        }
        return paramsText(template);
    }

    private class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<NoticeTemplateBean> data = new ArrayList<>();

        void setData(List<NoticeTemplateBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(getResources().getColor(R.color.white));
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 1;
            row.setLayoutParams(params);
            TextView text = new TextView(parent.getContext());
            text.setTextColor(getResources().getColor(R.color.color_333333));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setMaxLines(4);
            row.addView(text);
            TextView time = new TextView(parent.getContext());
            time.setTextColor(getResources().getColor(R.color.color_999999));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(time);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NoticeTemplateBean template = data.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(preview(template));
            // create_time is in seconds.
            ((TextView) row.getChildAt(1)).setText(template.getCreate_time() > 0
                    ? DateUtils.longTime2StringTime(template.getCreate_time() * 1000L, "yyyy-MM-dd") : "");
            row.setOnClickListener(v -> choose(template));
            row.setOnLongClickListener(v -> {
                if (template.getUser_id() == 0) {
                    return false;
                }
                new AlertDialog.Builder(NoticeTemplateListActivity.this)
                        .setMessage("确定删除该模版吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> deleteTemplate(template))
                        .show();
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }
}
