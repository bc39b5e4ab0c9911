/*
 * Shows pages of market faces for the watch type and customer passed in, through V2MoreWatchFaceVM
 * and SmartRefreshLayout. A tap asks the view model to download that face. When it reports the
 * face's JSON, the screen keeps it in chosen, shows a loader and hands the JSON to K6BlueTools. As
 * a registered receiver it then waits for the watch's answer and stops the loader; on the accepted
 * answer it finishes with the result.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.mvp.view.adapter.SelectDialAdapter;
import cn.dradanor.vm.V2MoreWatchFaceVM;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.watch.yfitpro.R;

import org.json.JSONObject;

/**
 * The market's faces to choose from. The chosen face is downloaded and sent to the watch; once the
 * watch has it, the screen answers its preview's path as "CHOICEMOREDIAL".
 */
public class V2MoreWatchFaceActivity extends AppCompatActivity implements K6BlueTools.Receiver {
    private V2MoreWatchFaceVM vm;
    private SelectDialAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    // the face being sent to the watch
    private JSONObject chosen;

    /**
     * faceType and customerId travel as extras and are copied into the view model in onCreate; a
     * missing extra becomes 0.
     */
    public static void startActivity(Activity from, int requestCode, int faceType, int customerId) {
        from.startActivityForResult(new Intent(from, V2MoreWatchFaceActivity.class)
                .putExtra("faceType", faceType).putExtra("customerId", customerId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_watch_face);
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.more_watch_faces);
        findViewById(R.id.tv_left).setOnClickListener(v -> onBackPressed());
        vm = ViewModelProviders.of(this).get(V2MoreWatchFaceVM.class);
        // The customerId extra is stored in the view model's deviceId.
        vm.deviceId = getIntent().getIntExtra("customerId", 0);
        vm.faceType = getIntent().getIntExtra("faceType", 0);
        adapter = new SelectDialAdapter();
        adapter.setFaceType(vm.faceType);
        // Only the view model is told here; the Bluetooth step starts later, from
        // choiceJsonObject.
        adapter.setOnItemClickListener((a, view, position) -> vm.downloadChoiceFile(adapter.getItem(position)));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> vm.refreshData());
        refreshLayout.setOnLoadMoreListener(layout -> vm.loadMoreData());
        vm.requestListData.observe(this, list -> {
            // Page 1 comes from a refresh and replaces the list. A later page that comes back
            // empty ends load-more with no more data, and any other later page is appended.
            if (vm.v2RefreshHelper.getPageIndex() == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else if (list.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        });
        vm.loadingMld.observe(this, loading -> {
            if (loading) FitLoader.showLoading(this);
            else FitLoader.stopLoading(this);
        });
        // Both refresh and load-more are finished, since the error may belong to either one.
        vm.showNetErrorToast.observe(this, text -> {
            ToastUtil.show(text);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
        vm.choiceJsonObject.observe(this, json -> {
            chosen = json;
            // loading again while the watch takes the face, until it answers
            FitLoader.showLoading(this);
            K6BlueTools.startFileDownload(json.toString());
        });
        // Registered so OnDataReceived hears the watch; unregistered again in onDestroy.
        K6BlueTools.register(this);
        // Loads the first page on opening, without a pull from the user.
        vm.refreshData();
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Messages that arrive while no face is being sent, or that carry another code, are
        // ignored.
        if (chosen == null || msg.what != 1843568253) {//表盘同步应答，-101 收下了
            return;
        }
        // Any answer about the face ends the loader. Only -101 closes the screen with the preview
        // path, which is the imgPath field, or empty when that field is absent.
        FitLoader.stopLoading(this);
        if (msg.arg1 == -101) {
            setResult(RESULT_OK, new Intent().putExtra("CHOICEMOREDIAL", chosen.optString("imgPath")));
            finish();
        }
        // Cleared after every answer, so a rejected face can be chosen again and later messages
        // are ignored.
        chosen = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so K6BlueTools stops calling this finished screen.
        K6BlueTools.unregister(this);
    }
}
