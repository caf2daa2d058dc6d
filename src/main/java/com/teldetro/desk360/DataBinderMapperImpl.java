/*
 * Connects layout resources to their binding classes for data binding. getDataBinder turns an
 * R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the one tag string expected for that layout before it builds the
 * binding. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * turns BR ids into variable names. collectDependencies returns the base adapters mapper as this
 * mapper's only dependency.
 */
package com.teldetro.desk360;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.databinding.Desk360AddNewTicketLayoutBindingImpl;
import com.teldetro.desk360.databinding.Desk360FragmentMainBindingImpl;
import com.teldetro.desk360.databinding.Desk360FragmentTicketDetailBindingImpl;
import com.teldetro.desk360.databinding.Desk360FragmentTicketListBindingImpl;
import com.teldetro.desk360.databinding.Desk360IncomingAttachmentItemLayoutBindingImpl;
import com.teldetro.desk360.databinding.Desk360IncomingMessageItemLayoutBindingImpl;
import com.teldetro.desk360.databinding.Desk360SendMessageItemLayoutBindingImpl;
import com.teldetro.desk360.databinding.Desk360SuccessScreenLayoutBindingImpl;
import com.teldetro.desk360.databinding.Desk360TicketListItemBindingImpl;
import com.teldetro.desk360.databinding.FragmentCurrentTicketListBindingImpl;
import com.teldetro.desk360.databinding.FragmentPastTicketListBindingImpl;
import com.teldetro.desk360.databinding.FragmentPreNewTicketBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12, leaving 0 free. SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads that 0 as a layout outside this table.
   */
  private static final int LAYOUT_DESK360ADDNEWTICKETLAYOUT = 1;

  private static final int LAYOUT_DESK360FRAGMENTMAIN = 2;

  private static final int LAYOUT_DESK360FRAGMENTTICKETDETAIL = 3;

  private static final int LAYOUT_DESK360FRAGMENTTICKETLIST = 4;

  private static final int LAYOUT_DESK360INCOMINGATTACHMENTITEMLAYOUT = 5;

  private static final int LAYOUT_DESK360INCOMINGMESSAGEITEMLAYOUT = 6;

  private static final int LAYOUT_DESK360SENDMESSAGEITEMLAYOUT = 7;

  private static final int LAYOUT_DESK360SUCCESSSCREENLAYOUT = 8;

  private static final int LAYOUT_DESK360TICKETLISTITEM = 9;

  private static final int LAYOUT_FRAGMENTCURRENTTICKETLIST = 10;

  private static final int LAYOUT_FRAGMENTPASTTICKETLIST = 11;

  private static final int LAYOUT_FRAGMENTPRENEWTICKET = 12;

  /**
   * Keyed by R.layout id, with the local constants as values. The capacity of 12 matches the
   * number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Adding a layout takes four matching edits: a new constant, a put here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_add_new_ticket_layout, LAYOUT_DESK360ADDNEWTICKETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_fragment_main, LAYOUT_DESK360FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_fragment_ticket_detail, LAYOUT_DESK360FRAGMENTTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_fragment_ticket_list, LAYOUT_DESK360FRAGMENTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_incoming_attachment_item_layout, LAYOUT_DESK360INCOMINGATTACHMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_incoming_message_item_layout, LAYOUT_DESK360INCOMINGMESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_send_message_item_layout, LAYOUT_DESK360SENDMESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_success_screen_layout, LAYOUT_DESK360SUCCESSSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_ticket_list_item, LAYOUT_DESK360TICKETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_ticket_list, LAYOUT_FRAGMENTCURRENTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_past_ticket_list, LAYOUT_FRAGMENTPASTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_new_ticket, LAYOUT_FRAGMENTPRENEWTICKET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get yields 0, the test fails and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The layout id has already matched one of these layouts, so a missing tag is raised as an
      // error rather than treated as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0. Any other tag on a matched layout throws
      // IllegalArgumentException, which includes the received tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_DESK360ADDNEWTICKETLAYOUT: {
          // equals is called on the string literal, so a tag that is not a String simply compares
          // false and reaches the throw.
          if("layout/desk360_add_new_ticket_layout_0".equals(tag)) {
            return new Desk360AddNewTicketLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_add_new_ticket_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360FRAGMENTMAIN: {
          if("layout/desk360_fragment_main_0".equals(tag)) {
            return new Desk360FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360FRAGMENTTICKETDETAIL: {
          if("layout/desk360_fragment_ticket_detail_0".equals(tag)) {
            return new Desk360FragmentTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_fragment_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360FRAGMENTTICKETLIST: {
          if("layout/desk360_fragment_ticket_list_0".equals(tag)) {
            return new Desk360FragmentTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_fragment_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360INCOMINGATTACHMENTITEMLAYOUT: {
          if("layout/desk360_incoming_attachment_item_layout_0".equals(tag)) {
            return new Desk360IncomingAttachmentItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_incoming_attachment_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360INCOMINGMESSAGEITEMLAYOUT: {
          if("layout/desk360_incoming_message_item_layout_0".equals(tag)) {
            return new Desk360IncomingMessageItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_incoming_message_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360SENDMESSAGEITEMLAYOUT: {
          if("layout/desk360_send_message_item_layout_0".equals(tag)) {
            return new Desk360SendMessageItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_send_message_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360SUCCESSSCREENLAYOUT: {
          if("layout/desk360_success_screen_layout_0".equals(tag)) {
            return new Desk360SuccessScreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_success_screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360TICKETLISTITEM: {
          if("layout/desk360_ticket_list_item_0".equals(tag)) {
            return new Desk360TicketListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_ticket_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRENTTICKETLIST: {
          if("layout/fragment_current_ticket_list_0".equals(tag)) {
            return new FragmentCurrentTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASTTICKETLIST: {
          if("layout/fragment_past_ticket_list_0".equals(tag)) {
            return new FragmentPastTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_past_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRENEWTICKET: {
          if("layout/fragment_pre_new_ticket_0".equals(tag)) {
            return new FragmentPreNewTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_new_ticket is invalid. Received: " + tag);
        }
      }
    }
    // Only reachable when the layout id is missing from the table, because every local value from
    // 1 to 12 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After this check every path returns null, because no
      // binding is built from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/desk360_fragment_main_0" gives R.layout.desk360_fragment_main. An unknown
    // tag gives null here, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys other than 0, 1 and 2, so unknown ids come back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Both lookups sit in nested static classes, so each table is built only when it is first used.
   * This keeps tag and BR lookups from building the table until they are called.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the BR constants and the values are their field names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModelList");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: it holds the same twelve tag strings, each
   * mapped to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/desk360_add_new_ticket_layout_0", com.teldetro.desk360.R.layout.desk360_add_new_ticket_layout);
      sKeys.put("layout/desk360_fragment_main_0", com.teldetro.desk360.R.layout.desk360_fragment_main);
      sKeys.put("layout/desk360_fragment_ticket_detail_0", com.teldetro.desk360.R.layout.desk360_fragment_ticket_detail);
      sKeys.put("layout/desk360_fragment_ticket_list_0", com.teldetro.desk360.R.layout.desk360_fragment_ticket_list);
      sKeys.put("layout/desk360_incoming_attachment_item_layout_0", com.teldetro.desk360.R.layout.desk360_incoming_attachment_item_layout);
      sKeys.put("layout/desk360_incoming_message_item_layout_0", com.teldetro.desk360.R.layout.desk360_incoming_message_item_layout);
      sKeys.put("layout/desk360_send_message_item_layout_0", com.teldetro.desk360.R.layout.desk360_send_message_item_layout);
      sKeys.put("layout/desk360_success_screen_layout_0", com.teldetro.desk360.R.layout.desk360_success_screen_layout);
      sKeys.put("layout/desk360_ticket_list_item_0", com.teldetro.desk360.R.layout.desk360_ticket_list_item);
      sKeys.put("layout/fragment_current_ticket_list_0", com.teldetro.desk360.R.layout.fragment_current_ticket_list);
      sKeys.put("layout/fragment_past_ticket_list_0", com.teldetro.desk360.R.layout.fragment_past_ticket_list);
      sKeys.put("layout/fragment_pre_new_ticket_0", com.teldetro.desk360.R.layout.fragment_pre_new_ticket);
    }
  }
}
