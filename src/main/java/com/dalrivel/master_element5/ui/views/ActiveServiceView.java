/*
 * Fills one list row from a Service, choosing between two layouts. When the service carries a
 * program, the row shows the program's name and one SerialKeysView per serial key. Otherwise it
 * shows the service name and an optional validity line built from the expiry time. Clicks on the
 * root are forwarded to the listener inherited from BaseItemView, together with the row position.
 * The bound fields stay null until initView has bound them, so setData depends on that binding
 * having run first.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.Program;
import com.dalrivel.master_element5.model.api.SerialKeys;
import com.dalrivel.master_element5.model.api.Service;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActiveServiceView extends BaseItemView<Service> {

  @BindView(R.id.view_active_service_arrow_right)
  ImageView mArrowRightImage;
  @BindView(R.id.view_active_service_name)
  TextView mNameServiceTextView;
  @BindView(R.id.view_active_service_description)
  TextView mDescriptionServiceTextView;
  @BindView(R.id.view_active_service_serial_keys)
  LinearLayout mKeysLayout;

  /**
   * Used in setProgramService to build the child key views.
   */
  private Context context;

  public ActiveServiceView(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void initView() {
    // With this view passed as root, inflate attaches the layout to it, so binding against the
    // result reaches the annotated children.
    ButterKnife
        .bind(this, inflate(getContext(), R.layout.view_active_service, this));
  }

  @OnClick(R.id.view_active_service_layout)
  void onClickForegrount(View view) {
    // mClickListener and mPosition are inherited, and passing the position tells the listener
    // which row was tapped.
    mClickListener.onClickListener(view, mPosition);
  }

  @Override
  public void setData(Service service) {
    // A non-null program takes precedence, and only services without one reach setService.
    if (service.getProgramService() != null) {
      setProgramService(service);
    } else {
      setService(service);
    }
  }

  public void setProgramService(Service service) {
    Program program = service.getProgramService();

    mNameServiceTextView.setText(program.getName());
    mArrowRightImage.setVisibility(View.VISIBLE);

    mKeysLayout.setVisibility(View.VISIBLE);
    mDescriptionServiceTextView.setVisibility(View.GONE);

    // Removes key views from an earlier setData, so a reused row first bound to two keys and then
    // to three shows three rather than five.
    mKeysLayout.removeAllViews();
    if (program.getSerialKeys() != null) {
      for (SerialKeys serialKeys : program.getSerialKeys()) {
        SerialKeysView serialKeysView = new SerialKeysView(context);
        serialKeysView.setData(serialKeys, mArrowRightImage);
        mKeysLayout.addView(serialKeysView);
      }
    }
  }

  public void setService(Service service) {

    mDescriptionServiceTextView.setVisibility(View.VISIBLE);
    mKeysLayout.setVisibility(View.GONE);
    mNameServiceTextView.setText(service.getName());
    // The arrow depends only on getPrograms being non-null, so it appears even for an empty list.
    mArrowRightImage.setVisibility(service.getPrograms() != null ? View.VISIBLE : View.GONE);

    // Formats as a two-digit day, a short month name and a four-digit year, using the default
    // locale.
    SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");

    // A zero expiry means no date is shown, and a nonzero one is multiplied by 1000 to get the
    // milliseconds Date expects, so 1,000 becomes 1,000,000.
    if (service.getExpiredTime() != 0L) {
      // expiry time is in seconds
      mDescriptionServiceTextView.setText(getResources()
          .getString(R.string.service_is_valid_until,
              formatter.format(new Date(service.getExpiredTime() * 1000L))));
    } else {
      // Overrides the VISIBLE set at the top of the method, so this must come after that call.
      mDescriptionServiceTextView.setVisibility(View.GONE);
    }
  }
}
