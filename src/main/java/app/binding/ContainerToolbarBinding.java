/*
 * Declares an abstract data-binding holder for a layout with a fragment container and a toolbar
 * header that has back and next buttons and a title. A subclass passes the already-resolved views
 * through the constructor, which stores each once. setModel supplies the NavEvents object the
 * layout binds to.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import checkout.NavEvents;

public abstract class ContainerToolbarBinding extends ViewDataBinding {
  public final FragmentContainerView containerFragment;

  public final ImageButton backButton;

  public final ImageButton nextButton;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass sets it.
   */
  public NavEvents model;

  public ContainerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView containerFragment, ImageButton backButton, ImageButton nextButton,
      RelativeLayout headerLayout, AppCompatTextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragment = containerFragment;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setModel(NavEvents model);


}
