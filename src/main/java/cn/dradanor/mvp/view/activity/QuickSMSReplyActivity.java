package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dradanor.mvp.presenter.QuickSMSReplyPresenter;
import cn.dradanor.mvp.view.interfaceview.IQuickSMSReplyView;
import cn.dradanor.utils.WordUtil;

import com.watch.yfitpro.R;

/**
 * Only the title is set here. The bound recyclerView is never given an adapter in this class.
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
        // requestSms runs on every resume. Its result is ignored, and it only returns true.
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
