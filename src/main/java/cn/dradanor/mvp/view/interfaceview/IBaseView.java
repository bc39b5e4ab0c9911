/*
 * Lets a presenter reach the activity and context of the screen it serves, whatever that screen's
 * class is.
 */
package cn.dradanor.mvp.view.interfaceview;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public interface IBaseView {
    AppCompatActivity getSelfActivity();

    Context getSelfContext();
}
