/*
 * Inflates the home tab and wires two tiles, one opening the ECG screen and one opening dial
 * selection.
 */
package cn.dradanor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.watch.yfitpro.R;

import cn.dradanor.mvp.view.activity.SelectDialActivity;
import cn.dradanor.view.activity.V2EcgActivity;

public class V2HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is used only for inflation; the tiles are found by id on the root view.
        View root = DataBindingUtil.inflate(inflater, R.layout.v2_fragment_home, container, false).getRoot();
        root.findViewById(R.id.home_ecg).setOnClickListener(v -> startActivity(new Intent(getActivity(), V2EcgActivity.class)));
        root.findViewById(R.id.home_select_dial).setOnClickListener(v -> startActivity(new Intent(getActivity(), SelectDialActivity.class)));
        return root;
    }
}
