/*
 * Builds and shows a dialog that lists TestData rows through an EatMedicationAdapter, sizes its
 * window, and reports the outcome to a DialogListener. Tapping a row calls adapter.select. The
 * confirm button passes true and adapter.getChosed() to the listener, and the cancel button passes
 * false and null. Both buttons then dismiss the dialog.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.modulepinggu.shenghua.adapter.EatMedicationAdapter;
import com.pelravex.stroke.modulepinggu.shenghua.bean.TestData;
import com.pelravex.stroke.utils.DensityUtil;

import java.util.List;

public class DialogShenghua {

  Dialog contentDialog;
  DialogListener listener;

  /**
   * Each call replaces the stored listener, dialog and adapter with new ones. datas must not be
   * null, because its size is read later to pick the window height.
   */
  public void getDialog(Context context, DialogListener listener, List<TestData> datas) {
    this.listener = listener;
    View layout = LayoutInflater.from(context).inflate(R.layout.dialog_shenghua, null);
    contentDialog = new Dialog(context, R.style.Dialog_bot);
    contentDialog.setContentView(layout);
    //初始化组件
    ListView listView = layout.findViewById(R.id.sort_listview);
    // The adapter is stored in a field so that the click listeners below can read the selection
    // when they run.
    adapter=new EatMedicationAdapter(context,datas);
    listView.setAdapter(adapter);
    //设置点击事件

    LinearLayout txyes=layout.findViewById(R.id.sort_check_sure);
    LinearLayout txno=layout.findViewById(R.id.sort_check_cancle);
    txyes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selection is read when confirm is tapped, so it reflects every row tap made before
        // that.
        listener.onClick(true,adapter.getChosed());
        contentDialog.dismiss();
      }
    });
    txno.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClick(false,null);
        contentDialog.dismiss();
      }
    });
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.select(position);
      }
    });

    // The window is sized after the content is set and before show(). Above five rows the height
    // is capped at 250 dp: 6 rows use dip2px(250), while 5 rows use WRAP_CONTENT.
    setDialogSize(contentDialog, context, datas.size());

    contentDialog.show();
  }

  EatMedicationAdapter adapter;

  // 设置dialog布局大小
  private void setDialogSize(Dialog dialog, Context context, int size) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.x = 0;
    // y is set to the display height in pixels, read from the default display.
    params.y = wm.getDefaultDisplay().getHeight();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    if (size>5){
      params.height = DensityUtil.dip2px(context,250);
    }else {
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    // Pushes the edited params back to the window so that the new width, height and offsets take
    // effect.
    dialog.onWindowAttributesChanged(params);
  }

  public interface DialogListener {
    /**
     * @param sure     确定按钮是true,取消按钮是false
     * @param testData
     */
    void onClick(boolean sure, TestData testData);
  }

}
