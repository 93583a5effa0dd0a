/*
 * Offers a popup of seven question rows taken from a string array, hiding the row of the currently
 * selected question. After inflation, the saved selection is read from LocalSettings, the layout
 * is inflated into this view, and each row gets its text and this view as its click handler. Each
 * draw then reapplies row visibility from mCurrentQuestId. A click updates mCurrentQuestId in
 * memory and forwards the clicked view to the SelectItemClickListener; callers read the result
 * back through selectQuestion and selectQuestionId.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.client.local.LocalSettings;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义问题列表
 */
public class QuestionPoPuWindowView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private List<String> mQuestStrList;
    private TextView mText0, mText1, mText2, mText3, mText4, mText5, mText6;
    /**
     * Index of the selected question, 0 to 6 for the seven rows. It stays 0 when no id has been
     * saved.
     */
    private int mCurrentQuestId = 0;
    /**
     * Held by this view only, so the listener lives no longer than the screen that owns the view.
     * It must be set before any item is clicked, because onClick calls it without a check.
     */
    private SelectItemClickListener mSelectItemListener;//点击事件;
    public QuestionPoPuWindowView(Context context) {
        this(context, null);
    }

    public QuestionPoPuWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        //获取默认问题id
        String questionId = LocalSettings.getInstance().getString("key_question_id");
        // The saved value is split on ':' and only the first part is used as the index; for
        // example, "3:xyz" selects index 3. If that first part is not an integer, parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(questionId)) {
            String idStr = questionId.split(":")[0];
            mCurrentQuestId = Integer.parseInt(idStr);
        }
        //填充view
        LayoutInflater.from(mContext).inflate(R.layout.privateme_choice_popu_window, this);
        String[] stringArray = getResources().getStringArray(R.array.trace_folder_array);
        // A fixed-size list over the array. The array needs at least seven entries, or the get
        // calls in onInitUI throw IndexOutOfBoundsException.
        mQuestStrList = Arrays.asList(stringArray);
        onInitUI();
    }
    //初始化控件
    private void onInitUI(){
        // Each row gets the text at its own index and this view as its click handler, so all seven
        // clicks arrive in onClick.
        mText0 = (TextView)  findViewById(R.id.question_0);
        mText0.setText(mQuestStrList.get(0));
        mText0.setOnClickListener(this);
        mText1 = (TextView)  findViewById(R.id.question_1);
        mText1.setText(mQuestStrList.get(1));
        mText1.setOnClickListener(this);
        mText2 = (TextView)  findViewById(R.id.question_2);
        mText2.setText(mQuestStrList.get(2));
        mText2.setOnClickListener(this);
        mText3 = (TextView)  findViewById(R.id.question_3);
        mText3.setText(mQuestStrList.get(3));
        mText3.setOnClickListener(this);
        mText4 = (TextView)  findViewById(R.id.question_4);
        mText4.setText(mQuestStrList.get(4));
        mText4.setOnClickListener(this);
        mText5 = (TextView)  findViewById(R.id.question_5);
        mText5.setText(mQuestStrList.get(5));
        mText5.setOnClickListener(this);
        mText6 = (TextView)  findViewById(R.id.question_6);
        mText6.setText(mQuestStrList.get(6));
        mText6.setOnClickListener(this);
    }
    //初始化当前选中popu项，隐藏之
    private void popuItemInit(){
        // Hides the row of the current index with GONE, so the remaining rows close the gap, and
        // shows the other six. An index outside 0 to 6 matches no case and leaves every row as it
        // was.
        switch (mCurrentQuestId){
            case 0:
                mText0.setVisibility(GONE);
                mText1.setVisibility(VISIBLE);
                mText2.setVisibility(VISIBLE);
                mText3.setVisibility(VISIBLE);
                mText4.setVisibility(VISIBLE);
                mText5.setVisibility(VISIBLE);
                mText6.setVisibility(VISIBLE);
                break;
            case 1:
                mText0.setVisibility(VISIBLE);
                mText1.setVisibility(GONE);
                mText2.setVisibility(VISIBLE);
                mText3.setVisibility(VISIBLE);
                mText4.setVisibility(VISIBLE);
                mText5.setVisibility(VISIBLE);
                mText6.setVisibility(VISIBLE);
                break;
            case 2:
                mText0.setVisibility(VISIBLE);
                mText1.setVisibility(VISIBLE);
                mText2.setVisibility(GONE);
                mText3.setVisibility(VISIBLE);
                mText4.setVisibility(VISIBLE);
                mText5.setVisibility(VISIBLE);
                mText6.setVisibility(VISIBLE);
                break;
            case 3:
                mText0.setVisibility(VISIBLE);
                mText1.setVisibility(VISIBLE);
                mText2.setVisibility(VISIBLE);
                mText3.setVisibility(GONE);
                mText4.setVisibility(VISIBLE);
                mText5.setVisibility(VISIBLE);
                mText6.setVisibility(VISIBLE);
                break;
            case 4:
                mText0.setVisibility(VISIBLE);
                mText1.setVisibility(VISIBLE);
                mText2.setVisibility(VISIBLE);
                mText3.setVisibility(VISIBLE);
                mText4.setVisibility(GONE);
                mText5.setVisibility(VISIBLE);
                mText6.setVisibility(VISIBLE);
                break;
            case 5:
                mText0.setVisibility(VISIBLE);
                mText1.setVisibility(VISIBLE);
                mText2.setVisibility(VISIBLE);
                mText3.setVisibility(VISIBLE);
                mText4.setVisibility(VISIBLE);
                mText5.setVisibility(GONE);
                mText6.setVisibility(VISIBLE);
                break;
            case 6:
                mText0.setVisibility(VISIBLE);
                mText1.setVisibility(VISIBLE);
                mText2.setVisibility(VISIBLE);
                mText3.setVisibility(VISIBLE);
                mText4.setVisibility(VISIBLE);
                mText5.setVisibility(VISIBLE);
                mText6.setVisibility(GONE);
                break;
        }
    }
    /**
     * 设置popu中选择问题类型的监听
     * */
    public void setSelectItemClickListener(SelectItemClickListener listener){
        mSelectItemListener = listener;
    }
    /**
     * 保存当前问题类型
     * */
    @Override
    public void onClick(View v) {
        // The index changes only in memory; nothing is written to LocalSettings here, so the saved
        // id read in onFinishInflate stays as it was. A view id that is not listed keeps the old
        // index but is still forwarded to the listener.
        switch (v.getId()){
            case R.id.question_0:
                mCurrentQuestId = 0;
                break;
            case R.id.question_1:
                mCurrentQuestId = 1;
                break;
            case R.id.question_2:
                mCurrentQuestId = 2;
                break;
            case R.id.question_3:
                mCurrentQuestId = 3;
                break;
            case R.id.question_4:
                mCurrentQuestId = 4;
                break;
            case R.id.question_5:
                mCurrentQuestId = 5;
                break;
            case R.id.question_6:
                mCurrentQuestId = 6;
                break;
        }
        mSelectItemListener.onSelectItemClick(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Visibility is applied at draw time from mCurrentQuestId, so after a click the selected
        // row disappears on a later draw rather than inside onClick.
        super.onDraw(canvas);
        //去除当前选中的问题类型popu项
        popuItemInit();
    }

    /**
     * 获取当前保存的问题
     * */
    public String selectQuestion(){

        // Returns "" until onFinishInflate has filled the list. Expects mCurrentQuestId to be
        // within 0 to list size - 1.
        if (mQuestStrList !=null){
            return mQuestStrList.get(mCurrentQuestId);
        }
        return "";
    }

    /**
     * Returns the in-memory index, which can differ from the id stored in LocalSettings once a row
     * has been clicked.
     */
    public int selectQuestionId(){
        return mCurrentQuestId;
    }
}
