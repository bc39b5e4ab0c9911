package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.dradanor.widget.VaryConfig;
import cn.dradanor.widget.VaryConfigBuilder;
import cn.dradanor.widget.VaryViewHelper;

/**
 * The base of the MVP screens. onCreate sets the layout and binds its views, reads the extras,
 * sets activity and context, creates the presenter and the empty/error page switcher, then calls
 * initView.
 */
public abstract class MVPBaseActivity<K extends BasePresenter, V extends IBaseView> extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected Context context;
    protected K presenter;
    protected VaryViewHelper varyViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readBundle(extras);
        }
        activity = this;
        context = this;
        presenter = createPresenter();
        View root = getLoadingRootView();
        View target = getLoadingTargetView();
        if (root != null && target != null) {
            VaryConfig config = getVaryConfig();
            varyViewHelper = new VaryViewHelper(config != null ? config : new VaryConfigBuilder().createVaryConfig(), target);
        }
        View titleBar = getTitleBarView();
        if (titleBar != null) {
            ImmersionBar.with(this).titleBar(titleBar).init();
        }
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract K createPresenter();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void readBundle(@NonNull Bundle extras) {
    }

    /** The title bar, which is kept below the status bar. Its three names are one hook. */
    protected View getTitleLayout() {
        return null;
    }

    protected View getTitleView() {
        return getTitleLayout();
    }

    protected View getTitleBarView() {
        return getTitleView();
    }

    protected View getRootView() {
        return null;
    }

    protected View getRecyclerView() {
        return null;
    }

    /** With the target, where the empty and error pages show; null means the screen has none. */
    protected View getLoadingRootView() {
        return getRootView();
    }

    protected View getLoadingTargetView() {
        return getRecyclerView();
    }

    protected VaryConfig getVaryConfig() {
        return null;
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle extras) {
        startActivity(intent(clazz, extras));
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle extras) {
        startActivityForResult(intent(clazz, extras), requestCode);
    }

    /** Runs onActivityResult for a step that a presenter carried out without a screen of its own. */
    public void deliverResult(int requestCode, int resultCode) {
        onActivityResult(requestCode, resultCode, null);
    }

    private Intent intent(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
