/*
 * Wires the views of CommonIssueActivity's layout into the activity's fields and sends clicks on
 * the back button and the issue rows to the activity's one click handler. The constructor finds
 * each view by id and checks its type. It keeps each clickable view in a field of its own and
 * gives it a debounced listener. unbind later clears the activity's fields and removes those
 * listeners. The target field is the shared state: it is set when the binding is built and cleared
 * when it is unbound, and that is why a second unbind fails.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

/**
 * Binds the title bar and the fifteen questions; each of them goes to onViewClicked.
 */
public class CommonIssueActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null after unbind, which marks the binding
   * as spent.
   */
  private CommonIssueActivity target;

  /**
   * Kept so that unbind can remove the listener from this view even after the activity's own
   * tvLoginBack field has been nulled.
   */
  private View view_tv_loginBack;

  /**
   * Each issue row view is kept here for the same reason as the back view. The number N in
   * view_tv_issue_N matches R.id.tv_issue_N and the activity field tvIssueN.
   */
  private View view_tv_issue_1;

  private View view_tv_issue_2;

  private View view_tv_issue_3;

  private View view_tv_issue_4;

  private View view_tv_issue_5;

  private View view_tv_issue_6;

  private View view_tv_issue_7;

  private View view_tv_issue_8;

  private View view_tv_issue_9;

  private View view_tv_issue_10;

  private View view_tv_issue_11;

  private View view_tv_issue_12;

  private View view_tv_issue_13;

  private View view_tv_issue_14;

  private View view_tv_issue_15;

  @UiThread
  public CommonIssueActivity_ViewBinding(CommonIssueActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    // This works only after the activity has set its content view; before that the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Both constructors end here.
   */
  @UiThread
  public CommonIssueActivity_ViewBinding(final CommonIssueActivity target, View source) {
    this.target = target;

    // A temporary that is reused for every clickable lookup. Its value is copied into the matching
    // view_ field before the next lookup replaces it.
    View view;
    // findRequiredView throws when the id is missing from the root. The description text names the
    // field and the method, so that error points at what the layout lacks.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    // castView fails with an error naming tvLoginBack if the view with this id is not an
    // ImageView.
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    view_tv_loginBack = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the one shared handler can tell, by the view's id,
        // which of the sixteen clickable views was tapped.
        target.onViewClicked(p0);
      }
    });
    // The header and title are only looked up and typed. They get no listener, so they need no
    // view_ field and no listener cleanup in unbind.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each issue row follows the same four steps as the back button: look up, cast to TextView,
    // keep the view, attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_issue_1, "field 'tvIssue1' and method 'onViewClicked'");
    target.tvIssue1 = Utils.castView(view, R.id.tv_issue_1, "field 'tvIssue1'", TextView.class);
    view_tv_issue_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_2, "field 'tvIssue2' and method 'onViewClicked'");
    target.tvIssue2 = Utils.castView(view, R.id.tv_issue_2, "field 'tvIssue2'", TextView.class);
    view_tv_issue_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_3, "field 'tvIssue3' and method 'onViewClicked'");
    target.tvIssue3 = Utils.castView(view, R.id.tv_issue_3, "field 'tvIssue3'", TextView.class);
    view_tv_issue_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_4, "field 'tvIssue4' and method 'onViewClicked'");
    target.tvIssue4 = Utils.castView(view, R.id.tv_issue_4, "field 'tvIssue4'", TextView.class);
    view_tv_issue_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_5, "field 'tvIssue5' and method 'onViewClicked'");
    target.tvIssue5 = Utils.castView(view, R.id.tv_issue_5, "field 'tvIssue5'", TextView.class);
    view_tv_issue_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_6, "field 'tvIssue6' and method 'onViewClicked'");
    target.tvIssue6 = Utils.castView(view, R.id.tv_issue_6, "field 'tvIssue6'", TextView.class);
    view_tv_issue_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_7, "field 'tvIssue7' and method 'onViewClicked'");
    target.tvIssue7 = Utils.castView(view, R.id.tv_issue_7, "field 'tvIssue7'", TextView.class);
    view_tv_issue_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_8, "field 'tvIssue8' and method 'onViewClicked'");
    target.tvIssue8 = Utils.castView(view, R.id.tv_issue_8, "field 'tvIssue8'", TextView.class);
    view_tv_issue_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_9, "field 'tvIssue9' and method 'onViewClicked'");
    target.tvIssue9 = Utils.castView(view, R.id.tv_issue_9, "field 'tvIssue9'", TextView.class);
    view_tv_issue_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_10, "field 'tvIssue10' and method 'onViewClicked'");
    target.tvIssue10 = Utils.castView(view, R.id.tv_issue_10, "field 'tvIssue10'", TextView.class);
    view_tv_issue_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_11, "field 'tvIssue11' and method 'onViewClicked'");
    target.tvIssue11 = Utils.castView(view, R.id.tv_issue_11, "field 'tvIssue11'", TextView.class);
    view_tv_issue_11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_12, "field 'tvIssue12' and method 'onViewClicked'");
    target.tvIssue12 = Utils.castView(view, R.id.tv_issue_12, "field 'tvIssue12'", TextView.class);
    view_tv_issue_12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_13, "field 'tvIssue13' and method 'onViewClicked'");
    target.tvIssue13 = Utils.castView(view, R.id.tv_issue_13, "field 'tvIssue13'", TextView.class);
    view_tv_issue_13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_14, "field 'tvIssue14' and method 'onViewClicked'");
    target.tvIssue14 = Utils.castView(view, R.id.tv_issue_14, "field 'tvIssue14'", TextView.class);
    view_tv_issue_14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last row. Adding a row needs a new view_ field, a block like this one, and both
    // a field reset and a listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_issue_15, "field 'tvIssue15' and method 'onViewClicked'");
    target.tvIssue15 = Utils.castView(view, R.id.tv_issue_15, "field 'tvIssue15'", TextView.class);
    view_tv_issue_15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this method, as the CallSuper annotation requires,
   * or the fields and listeners bound here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonIssueActivity target = this.target;
    // Because target is cleared below, a second call finds null here and throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so the binding counts as spent even if a later step
    // fails.
    this.target = null;

    // Nulling the activity's fields lets the views be collected together with the destroyed
    // layout. tvHead and tvTitle are cleared here too, although they had no listener.
    target.tvLoginBack = null;
    target.tvHead = null;
    target.tvTitle = null;
    target.tvIssue1 = null;
    target.tvIssue2 = null;
    target.tvIssue3 = null;
    target.tvIssue4 = null;
    target.tvIssue5 = null;
    target.tvIssue6 = null;
    target.tvIssue7 = null;
    target.tvIssue8 = null;
    target.tvIssue9 = null;
    target.tvIssue10 = null;
    target.tvIssue11 = null;
    target.tvIssue12 = null;
    target.tvIssue13 = null;
    target.tvIssue14 = null;
    target.tvIssue15 = null;

    // Each anonymous listener holds the activity, so it is removed here. Otherwise a view that
    // outlives the binding would keep the activity reachable.
    view_tv_loginBack.setOnClickListener(null);
    view_tv_loginBack = null;
    view_tv_issue_1.setOnClickListener(null);
    view_tv_issue_1 = null;
    view_tv_issue_2.setOnClickListener(null);
    view_tv_issue_2 = null;
    view_tv_issue_3.setOnClickListener(null);
    view_tv_issue_3 = null;
    view_tv_issue_4.setOnClickListener(null);
    view_tv_issue_4 = null;
    view_tv_issue_5.setOnClickListener(null);
    view_tv_issue_5 = null;
    view_tv_issue_6.setOnClickListener(null);
    view_tv_issue_6 = null;
    view_tv_issue_7.setOnClickListener(null);
    view_tv_issue_7 = null;
    view_tv_issue_8.setOnClickListener(null);
    view_tv_issue_8 = null;
    view_tv_issue_9.setOnClickListener(null);
    view_tv_issue_9 = null;
    view_tv_issue_10.setOnClickListener(null);
    view_tv_issue_10 = null;
    view_tv_issue_11.setOnClickListener(null);
    view_tv_issue_11 = null;
    view_tv_issue_12.setOnClickListener(null);
    view_tv_issue_12 = null;
    view_tv_issue_13.setOnClickListener(null);
    view_tv_issue_13 = null;
    view_tv_issue_14.setOnClickListener(null);
    view_tv_issue_14 = null;
    view_tv_issue_15.setOnClickListener(null);
    view_tv_issue_15 = null;
  }
}
