package cn.dradanor.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ColorTransition;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.mvp.view.activity.MVPBaseActivity;
import cn.dradanor.mvp.view.activity.ModifyCustomDialActivity;
import cn.dradanor.mvp.view.interfaceview.IModifyCustomDialView;
import cn.dradanor.utils.DownloadFileUtil;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.view.FitLoader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * The custom face being edited, and its transfer to the watch.
 */
public class ModifyCustomDialPresenter<T extends IModifyCustomDialView> extends BasePresenter<T> {
    public ModifyWatchInfo modifyWatchInfo;
    /** True once a picture of the user's own is chosen. */
    public boolean changePhoto;
    private boolean sending;

    public ModifyCustomDialPresenter(T view) {
        super(view);
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        if (!sending) {
            return;
        }
        if (msg.what == -325001435) {//传输进度
            view.get().setDialProgress(msg.arg1);
        } else if (msg.what == 1843568253) {//表盘同步应答，-101 收下了
            sending = false;
            Activity screen = view.get().getSelfActivity();
            FitLoader.stopLoading(screen);
            if (!screen.isFinishing()) {
                ((MVPBaseActivity<?, ?>) screen).deliverResult(ModifyCustomDialActivity.REQUESTDOWNLOAD,
                        msg.arg1 == -101 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            }
        }
    }

    /**
     * The watch's settings, or the first choices when it sent none; the picture is the custom
     * face's current one, which is remembered in Constant.tempCustomImg.
     */
    public void setWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2) {
        modifyWatchInfo = new ModifyWatchInfo();
        modifyWatchInfo.setColor(Constant.WATCHINFO.TEXT_COLORS.get(0).getColor());
        if (cmd2 != null) {
            modifyWatchInfo.setTime_pos(cmd2.getTime_pos());
            modifyWatchInfo.setTime_up(cmd2.getTime_up());
            modifyWatchInfo.setTime_down(cmd2.getTime_down());
            modifyWatchInfo.setColor(ColorTransition.colorWithBGR565Value(cmd2.getColor()));
        }
        Constant.tempCustomImg = !TextUtils.isEmpty(Constant.customImg) ? Constant.customImg
                : Constant.customUrl != null ? Constant.customUrl : "";
        modifyWatchInfo.setFilePath(Constant.tempCustomImg);
        view.get().setWatchInfo(modifyWatchInfo);
    }

    public String[] datas2Strings(List<ClockDialOtherData> datas) {
        String[] strings = new String[datas.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = WordUtil.getString(datas.get(i).getShow());
        }
        return strings;
    }

    /** The list index of the choice that stores value, -1 when none does. */
    public int indexOfDatas(int value, List<ClockDialOtherData> datas) {
        return datas.indexOf(beanofDatas(value, datas));
    }

    public int valueOfData(int index, List<ClockDialOtherData> datas) {
        return datas.get(index).getValue();
    }

    public ClockDialOtherData beanofDatas(int value, List<ClockDialOtherData> datas) {
        return V2ModifyClockdialVM.beanofDatas(value, datas);
    }

    /**
     * Writes the face file, the settings (time position, above, below, colour as BGR565, each an
     * int) then the picture as PNG, round faces masked to a circle, and sends it to the watch.
     */
    public void createBinFile(int faceType) {
        FitLoader.showLoading(view.get().getSelfContext());
        int color = bgr565(modifyWatchInfo.getColor());
        File bin = new File(Constant.FILEPATH.getCustomPath(Constant.customId), "custom.bin");
        bin.getParentFile().mkdirs();
        try {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(bin))) {
                out.writeInt(modifyWatchInfo.getTime_pos());
                out.writeInt(modifyWatchInfo.getTime_up());
                out.writeInt(modifyWatchInfo.getTime_down());
                out.writeInt(color);
                Bitmap picture = picture();
                if (picture != null) {
                    (faceType == 0 ? V2SystemUtils.drawCircleView(picture) : picture).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            sending = true;
            K6BlueTools.startFileDownload(new JSONObject().put("cmd", 2).put("filePath", bin.getPath()).put("faceType", faceType)
                    .put("time_pos", modifyWatchInfo.getTime_pos()).put("time_up", modifyWatchInfo.getTime_up())
                    .put("time_down", modifyWatchInfo.getTime_down()).put("color", color).toString());
        } catch (Exception e) {
            e.printStackTrace();
            FitLoader.stopLoading(view.get().getSelfContext());
        }
    }

    /** The chosen picture, else the default one (see createDefaultImage), else none. */
    private Bitmap picture() {
        String path = modifyWatchInfo.getFilePath();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            path = Constant.FILEPATH.getCustomPath(Constant.customId) + Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME;
        }
        return new File(path).isFile() ? V2SystemUtils.getDiskBitmap(path) : null;
    }

    /** Keeps the face's own picture, when it has one, under the custom folder as name. */
    public void createCustomImage(String name) {
        String path = modifyWatchInfo.getFilePath();
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            try {
                new File(Constant.FILEPATH.getCustomPath(Constant.customId)).mkdirs();
                V2SystemUtils.saveBitmap(Constant.FILEPATH.getCustomPath(Constant.customId) + name, V2SystemUtils.getDiskBitmap(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Fetches the custom face's default picture (Constant.customUrl) into the custom folder. */
    public void createDefaultImage() {
        if (TextUtils.isEmpty(Constant.customUrl)) {
            return;
        }
        DownloadFileUtil.execute(Constant.customUrl, Constant.FILEPATH.getCustomPath(Constant.customId) + Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME,
                new OnDownLoadListener() {
                    @Override
                    public void onError(Throwable e, boolean isNetWorkError) {
                    }

                    @Override
                    public void onSuccess(File file) {
                    }
                });
    }

    /** Asks for the camera, and for reading the gallery. */
    public void getRequestPermissions() {
        ActivityCompat.requestPermissions(view.get().getSelfActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /** The watch keeps colours as BGR565: blue in the top 5 bits, green in the middle 6, red in the low 5. */
    private static int bgr565(int argb) {
        return ((argb & 0xFF) * 31 / 255) << 11 | ((argb >> 8 & 0xFF) * 63 / 255) << 5 | (argb >> 16 & 0xFF) * 31 / 255;
    }
}
