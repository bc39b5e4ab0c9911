/*
 * Builds a settings-style list row by inflating a fixed layout of icon, title, subtitle, content
 * text, update badge and divider into this FrameLayout. Every constructor ends in the
 * three-argument one, which inflates the layout, binds the child views through findViews and then
 * applies any MyIntemViewStyle attributes given in XML. After that, the public setters change
 * text, icon and badge visibility, or switch to a preset colour scheme at run time. They all work
 * on the view references bound once at construction.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.R;

public class MyItemView extends FrameLayout {
    ImageView icon;
    TextView title;
    TextView subTitle;
    TextView content;
    ImageView updateFlag;
    FrameLayout rootView;
    View line;

    /**
     * Looks up each child in the inflated layout. It has to run after addView, because
     * findViewById only searches views already attached under this one. Any id absent from the
     * layout leaves its field null.
     */
    private void findViews(){
        title = (TextView) findViewById(R.id.title);
        icon = (ImageView) findViewById(R.id.icon);
        subTitle = (TextView) findViewById(com.watch.yfitpro.R.id.subTitle);
        content = (TextView) findViewById(com.king.zxing.R.id.content);
        updateFlag = (ImageView) findViewById(com.watch.yfitpro.R.id.iv_updateflag);
        rootView = (FrameLayout) findViewById(com.watch.yfitpro.R.id.rootView);
        line = findViewById(com.watch.yfitpro.R.id.v_line);
    }

    public MyItemView(Context context) {
        this(context,null);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    /**
     * A resource id of 0 means no drawable, so the call is ignored rather than clearing the
     * current image. It is also ignored if the layout had no icon view.
     */
    public void setIcon(int icon) {
        if(icon == 0){
            return;
        }
        if(this.icon == null){
            return;
        }
        this.icon.setImageResource(icon);
    }

    /**
     * Forces the subtitle visible, because the item_subtitle attribute hides it when the XML gives
     * an empty string. The lookup repeats findViews' lookup for the case where the field is still
     * null.
     */
    public void setSubTitle(String subTitle) {
        if(this.subTitle == null){
            this.subTitle = (TextView) findViewById(com.watch.yfitpro.R.id.subTitle);
        }
        this.subTitle.setVisibility(VISIBLE);
        this.subTitle.setText(subTitle);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void showUpdateFlag(boolean can){
        if(updateFlag == null){
            return;
        }
        if(can){
            updateFlag.setVisibility(VISIBLE);
        }else{
            updateFlag.setVisibility(GONE);
        }
    }

    /**
     * Switches the row to a fixed light scheme: a new root background, a darker title and
     * translucent subtitle and content colours. These replace any colours set from XML.
     */
    public void whiteBg(){
        FrameLayout rootView = findViewById(com.watch.yfitpro.R.id.rootView);
        rootView.setBackgroundColor(this.getResources().getColor(com.watch.yfitpro.R.color.ota_progressback));
        title.setTextColor(this.getResources().getColor(com.watch.yfitpro.R.color.color_0C0C0C));
        subTitle.setTextColor(this.getResources().getColor(com.watch.yfitpro.R.color.color_66000000));
        content.setTextColor(this.getResources().getColor(com.watch.yfitpro.R.color.color_66000000));
    }


    public MyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with a null parent drops the layout root's own layout attributes; addView then
        // gives the child this FrameLayout's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(com.watch.yfitpro.R.layout.view_my_item,null);
        addView(view);

        // Must come before the attribute loop, which writes straight into the bound child views.
        findViews();
        TypedArray ta = getContext().obtainStyledAttributes(attrs, cn.dortafen.sport.R.styleable.MyIntemViewStyle);
        // Only attributes actually set in XML are visited, so any attribute left out keeps
        // whatever the inflated layout already shows.
        int count = ta.getIndexCount();
        for(int index =0; index <count; index++){
            int attr = ta.getIndex(index);
            // Case labels are positions within the MyIntemViewStyle array.
            switch (attr){
                // background color
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_bg_color:{
                    int bgColor = ta.getColor(attr,getResources().getColor(com.watch.yfitpro.R.color.colorSurface));
                    rootView.setBackgroundColor(bgColor);
                    break;
                }
                // title and content text color
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_title_color:{
                    int titleColor = ta.getColor(attr,getResources().getColor(com.watch.yfitpro.R.color.black));
                    title.setTextColor(titleColor);
                    // The content text takes the title colour as well; no separate attribute
                    // colours it.
                    content.setTextColor(titleColor);
                    break;
                }
                // icon
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_icon:{
                    // The launcher icon serves as the marker for "no icon given": if the attribute
                    // resolves to it, the icon view is hidden. That drawable itself can therefore
                    // never be shown through this attribute.
                    int iconRes = ta.getResourceId(attr,com.watch.yfitpro.R.mipmap.ic_launcher);
                    if(iconRes == com.watch.yfitpro.R.mipmap.ic_launcher){
                        icon.setVisibility(GONE);
                    }else{
                        icon.setImageDrawable(getResources().getDrawable(ta.getResourceId(attr,com.watch.yfitpro.R.mipmap.ic_launcher)));
                    }
                    break;
                }
                // content text
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_content:{
                    String hint = ta.getString(attr);
                    if(!TextUtils.isEmpty(hint)){
                        content.setText(hint);
                    }
                    break;
                }
                // subtitle color
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_subtitle_color:{
                    int subTitleColor = ta.getColor(attr,getResources().getColor(com.watch.yfitpro.R.color.colorSurface));
                    subTitle.setTextColor(subTitleColor);
                    break;
                }
                // subtitle text
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_subtitle:{
                    String subTitle = ta.getString(attr);
                    // An empty or missing string hides the subtitle entirely (GONE), so it takes
                    // no space in the row; setSubTitle makes it visible again later.
                    if(TextUtils.isEmpty(subTitle)){
                        this.subTitle.setVisibility(GONE);
                    }else{
                        this.subTitle.setVisibility(VISIBLE);
                        this.subTitle.setText(subTitle);
                    }
                    break;
                }
                // title text
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_title:{
                    String title = ta.getString(attr);
                    this.title.setText(title);
                    break;
                }
                // divider line color
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_item_line_color:{
                    int lineColor = ta.getColor(attr,getResources().getColor(com.watch.yfitpro.R.color.line));
                    line.setBackgroundColor(lineColor);
                    break;
                }
            }
        }
        // Releases the TypedArray once all attributes are read; nothing may read from ta after
        // this.
        ta.recycle();
    }
}
