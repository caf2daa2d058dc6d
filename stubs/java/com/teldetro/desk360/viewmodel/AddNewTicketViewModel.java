/* Stand-in for the Desk360 support library's view model that its bindings hold; no app screen opens Desk360. */
package com.teldetro.desk360.viewmodel;

import androidx.lifecycle.ViewModel;

public class AddNewTicketViewModel extends ViewModel {
}
