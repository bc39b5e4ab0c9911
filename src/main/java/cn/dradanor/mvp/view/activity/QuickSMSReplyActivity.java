/*
 * Displays the quick SMS reply texts as a plain list, read from the R.array.sms_reply string array
 * and shown one per row in Android's simple_list_item_1 layout. The list is filled once in
 * initView and uses no presenter call.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

import cn.dradanor.mvp.presenter.QuickSMSReplyPresenter;
import cn.dradanor.mvp.view.interfaceview.IQuickSMSReplyView;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.adapter.CommonAdapter;

import com.watch.yfitpro.R;

/**
 * Lists the replies the watch can send, in the watch's numbering (AppUtils.getSmsContent).
 */
public class QuickSMSReplyActivity extends MultipleActivity<QuickSMSReplyPresenter<IQuickSMSReplyView>, IQuickSMSReplyView> implements IQuickSMSReplyView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quicksmsreply;
    }

    @Override
    protected View getTitleLayout() {
        return llTitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(WordUtil.getString(R.string.quick_sms_reply));
        // Binds each string to the text1 view that simple_list_item_1 provides.
        CommonAdapter<String> adapter = new CommonAdapter<String>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, String reply) {
                holder.setText(android.R.id.text1, reply);
            }
        };
        // Rows follow the resource array's order, so the row position equals the array index.
        adapter.setList(Arrays.asList(getResources().getStringArray(R.array.sms_reply)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestSms();
    }

    public boolean requestSms() {
        return true;
    }


    @Override
    protected QuickSMSReplyPresenter<IQuickSMSReplyView> createPresenter() {
        return new QuickSMSReplyPresenter<>(this);
    }
}
