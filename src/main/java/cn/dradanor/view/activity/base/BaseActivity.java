package cn.dradanor.view.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;

/**
 * A screen on a data-binding layout with its view model: viewModel is the activity's instance of
 * the class named as VM, bindingView the binding that setContentView made.
 */
public abstract class BaseActivity<VM extends ViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    protected VM viewModel;
    protected DB bindingView;
    private boolean binding;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        viewModel = ViewModelProviders.of(this).get(vmClass);
    }

    /** DataBindingUtil sets the layout through this method again: that inner call only sets it. */
    @Override
    public void setContentView(int layoutResID) {
        if (binding) {
            super.setContentView(layoutResID);
            return;
        }
        binding = true;
        bindingView = DataBindingUtil.setContentView(this, layoutResID);
        binding = false;
    }
}
