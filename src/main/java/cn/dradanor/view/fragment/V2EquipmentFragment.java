/*
 * Inflates the device tab, wires each settings row to open its screen, and fills the header from
 * two view models. V2MainVM is shared with the host activity and supplies the watch's device info
 * and link state. This fragment's own V2EquipmentVM turns the watch's customer id into an image
 * URL, which Glide loads into the header. Unbinding disconnects and deletes the stored address and
 * device info.
 */
package cn.dradanor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import com.watch.yfitpro.R;

import cn.dortafen.sport.databinding.V2FragmentEquipmentBinding;
import cn.dradanor.mvp.view.activity.PhoneBookActivity;
import cn.dradanor.mvp.view.activity.QRCodeManagerActivity;
import cn.dradanor.mvp.view.activity.QuickSMSReplyActivity;
import cn.dradanor.mvp.view.activity.DialMarketActivity;
import cn.dradanor.view.activity.V2TimeFormatActivity;
import cn.dradanor.vm.V2EquipmentVM;
import cn.dradanor.vm.V2MainVM;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;

/** The device tab: the watch's settings rows and unbinding. */
public class V2EquipmentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V2FragmentEquipmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.v2_fragment_equipment, container, false);
        // Unbinding only disconnects and clears storage; this tab's views are not changed here.
        binding.btnUnbind.setOnClickListener(v -> unbind());
        binding.deviceUpdate.setOnClickListener(v -> startActivity(new Intent(getActivity(), YDOtaActivity.class)));
        binding.watchFace.setOnClickListener(v -> startActivity(new Intent(getActivity(), DialMarketActivity.class)));
        binding.timeFormat.setOnClickListener(v -> startActivity(new Intent(getActivity(), V2TimeFormatActivity.class)));
        binding.mivContacts.setOnClickListener(v -> startActivity(new Intent(getActivity(), PhoneBookActivity.class)));
        binding.appSendMessage.setOnClickListener(v -> startActivity(new Intent(getActivity(), QuickSMSReplyActivity.class)));
        binding.mivQrCode.setOnClickListener(v -> startActivity(new Intent(getActivity(), QRCodeManagerActivity.class)));
        // Must run after the binding exists, since the observers write into its views.
        showWatch(binding);
        return binding.getRoot();
    }

    /** The header: the watch's name, link state and battery as it reports them, and its picture. */
    private void showWatch(V2FragmentEquipmentBinding binding) {
        // Scoped to the activity, so this is the same instance the main screen updates from the
        // watch's messages.
        V2MainVM main = ViewModelProviders.of(requireActivity()).get(V2MainVM.class);
        // Scoped to this fragment, so the image lookup state lives only as long as the tab.
        V2EquipmentVM equipment = ViewModelProviders.of(this).get(V2EquipmentVM.class);
        // Observing with the view's lifecycle stops updates when the view is destroyed and avoids
        // duplicate observers when it is recreated.
        main.devInfo.observe(getViewLifecycleOwner(), info -> {
            binding.tvBindedDevicename.setText(info.getDeviceName());
            binding.batteryPb.setProgress(info.getBattery());
            // Every device-info report starts a new image lookup, even when the customer id is
            // unchanged.
            equipment.loadDevicePreImage(info.getCustomer_id());
        });
        main.connected.observe(getViewLifecycleOwner(), connected ->
                binding.tvState.setText(connected ? R.string.connected : R.string.device_not_connected));
        // The picture loads whenever the view model posts a URL, after each lookup.
        equipment.deviceDetailData.observe(getViewLifecycleOwner(), url -> Glide.with(this).load(url).into(binding.deviceIcon));
    }

    /** Drops the link and forgets the watch: its address and its device info. */
    private void unbind() {
        K6BlueTools.disConnectDev();
        SharedPreferenceUtils.preferences().edit().remove("BLUE_ADDRESS").apply();
        // Clears the same key under which V2MainVM saves each device-info report.
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", null);
    }
}
