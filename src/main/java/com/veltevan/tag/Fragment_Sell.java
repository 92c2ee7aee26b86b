/*
 * Manages a pull-to-refresh list of postings, filled by FetchItemsTask, with multi-select and
 * deletion. onActivityCreated reads the server host and nickname from the "MyPref" preferences,
 * wires the add button and list listeners, and starts a FetchItemsTask when a network is
 * connected. toggleSelection keeps selectedNames and selectedIds in step with the adapter's
 * selection and opens or closes the action mode as the count crosses zero. deleteItem posts a
 * delete to the server and refetches the list on success. Two local broadcast receivers live from
 * onCreateView to onDestroyView.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.MenuItem;
import com.costum.android.widget.PullAndLoadListView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Fragment_Sell extends SherlockListFragment {

    /**
     * Flips the row at position and mirrors the change in selectedNames and selectedIds. The
     * adapter's state is read before it is toggled, so a row that was unselected gets its name and
     * id added, and a selected one has them removed. When the count goes from 0 to 1 an action
     * mode starts; when it drops to 0 the mode is finished and both lists are emptied. With three
     * rows chosen the title reads "3 selected".
     */
    final void toggleSelection(int position, String idString, String nameString) {

        Boolean isUnselected = selection.isUnselected(position);

        if (!isUnselected) {
            // remove(Object) drops only the first equal entry, so two rows sharing a name or id
            // share one list entry each time.
            selectedNames.remove(nameString);
            selectedIds.remove(idString);
        }
        if (isUnselected) {
            selectedNames.add(nameString);
            selectedIds.add(idString);
        }
        selection.toggleSelection(position);
        boolean hasCheckedItems = selection.getSelectedCount() > 0;

        // actionMode is null whenever no mode is showing, and these checks keep at most one mode
        // open at a time.
        if (hasCheckedItems && actionMode == null) {
            // there are some selected items, start the actionMode

            actionMode = getSherlockActivity().startActionMode(
                    new ActionModeCallback2(Fragment_Sell.this));
        } else if (!hasCheckedItems && actionMode != null) {
            // there no selected items, finish the actionMode
            actionMode.finish();
            selectedIds.clear();
            selectedNames.clear();
        }

        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selection
                    .getSelectedCount()) + " selected");
        }

    }

    /**
     * Sends product_id, product_name and the stored nickname as a form POST to
     * user_item_data_delete.php on the configured host and blocks for the reply. All UI work goes
     * through runOnUiThread, so this belongs on a worker thread.
     */
    public void deleteItem(String id, String name) {

        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost("http://" + ipAddress
                    + "/user_item_data_delete.php");

            deleteParams = new ArrayList(2);

            deleteParams.add(new BasicNameValuePair("product_id", id));
            deleteParams.add(new BasicNameValuePair("product_name", name));
            deleteParams.add(new BasicNameValuePair("nn", nickname));

            httpPost.setEntity(new UrlEncodedFormEntity(deleteParams));

            BasicResponseHandler responseHandler = new BasicResponseHandler();
            String response = httpClient.execute(httpPost,
                    responseHandler);
            String trimmedDeleteString = response.trim();

            // Only a body equal to "delete successful", ignoring case and surrounding whitespace,
            // counts as success; any other reply leaves the list as it is.
            if (trimmedDeleteString.equalsIgnoreCase("delete successful")) {

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        pageTitle = "Your postings";
                        getActivity().getActionBar().setTitle(pageTitle);

                        // The refetch starts here on the UI thread, where AsyncTask.execute has to
                        // be called, after the title is reset.
                        new FetchItemsTask(Fragment_Sell.this).execute();

                    }
                });

            }

        } catch (ConnectTimeoutException conex) {

            // Connect and socket timeouts each post a TagTimeoutToastRunnable with a message to
            // the UI thread.
            getActivity().runOnUiThread(new TagTimeoutToastRunnable(getActivity(), "Connection to Deal timed out!"));
        } catch (SocketTimeoutException soex) {
            getActivity().runOnUiThread(new TagTimeoutToastRunnable(getActivity(), "Connection to Deal timed out"));
        } catch (Exception ex) {

            // Any other failure, including a status of 300 or more that BasicResponseHandler turns
            // into an exception, posts a runnable with an empty body, so nothing is shown.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });

        }

    }

    /**
     * Returns true only when an active network exists and reports connected; a missing activity or
     * any other exception yields false.
     */
    public boolean isNetworkAvailable() {
        boolean available = false;

        try {
            android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo net_info = connectivityManager
                    .getActiveNetworkInfo();
            if (net_info != null && net_info.isConnected())
                available = true;
        } catch (Exception ex) {
        }
        return available;
    }

    ArrayList items;
    /**
     * Adapter that also tracks which positions are selected; toggleSelection reads and flips its
     * state.
     */
    SellListAdapter selection;
    ArrayList filteredContacts;
    /**
     * Parallel to the adapter's selection: each selected row contributes its name here and its id
     * to selectedIds.
     */
    ArrayList selectedNames = new ArrayList();
    ArrayList selectedIds = new ArrayList();

    protected String pageTitle;
    TextView emptyView;
    LinearLayout layout;
    ProgressBar progressBar;
    SharedPreferences prefs;
    String ipAddress;
    String nickname;
    String email;
    String emailDomain;
    int pageIndex = 0;
    IntentFilter clearFilter;
    ActionMode actionMode;
    IntentFilter refreshFilter;
    FragmentSellActionmodeReceiver actionModeReceiver;
    FragmentSellRefreshSellListviewReceiver refreshReceiver;
    HttpClient httpClient;
    HttpPost httpPost;
    List deleteParams;
    List readParams;
    PullAndLoadListView listView;
    ImageView addButton;
    Thread loaderThread = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Server host and nickname come from "MyPref"; deleteItem builds its URL and form from
        // these, so they must be loaded before any delete.
        prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        ipAddress = prefs.getString("ip_address", "");
        nickname = prefs.getString("nname", "");
        email = prefs.getString("email_add", "");
        emailDomain = prefs.getString("email_domain", "");
        layout = (LinearLayout) getActivity().findViewById(R.id.linlay_frag_sell);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progbar_frag_sell);
        addButton = (ImageView) getActivity().findViewById(R.id.img_add_sell);
        // The layout must supply a PullAndLoadListView as the list, or this cast throws
        // ClassCastException.
        listView = (PullAndLoadListView) getListView();

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent itemForm = new Intent(getActivity(), sell_add_new_item.class);
                startActivity(itemForm);

            }
        });

        // Multiple-choice mode lets several rows be checked at once while the action mode is open.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        emptyView = (TextView) getActivity().findViewById(R.id.sell_empty);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Any scroll callback hides the empty-state text, even when the list has no rows.
                emptyView.setVisibility(View.GONE);

            }
        });

        listView.setOnRefreshListener(new RefreshListener(this));

        listView.setOnLoadMoreListener(new LoadMoreListener(this));

        // Without a connected network no fetch starts and the progress bar is left as the layout
        // sets it.
        if (isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            new FetchItemsTask(this).execute();

        }

        // Registering the list lets a long press raise onCreateContextMenu, unless the long-click
        // listener below consumes the press.
        registerForContextMenu(listView);

        listView.setOnItemClickListener(new ItemClickListener2(this));

        listView.setOnItemLongClickListener(new ItemLongClickListener2(this));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 with result code 2 is handled: the returned nickname and picpath are
        // forwarded as a local "product_view_chat" broadcast, so data must be non-null then.
        if (requestCode == 2 && resultCode == 2) {
            Intent messageViewChatIntent = new Intent("product_view_chat");
            String nicknameString = data.getStringExtra("nickname");
            String picpathString = data.getStringExtra("picpath");

            messageViewChatIntent.putExtra("nickname", nicknameString);
            messageViewChatIntent.putExtra("picpath", picpathString);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(messageViewChatIntent);

        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        final int position = info.position;

        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle("Choose Action");

        // Both entries use the view's id as item id and differ only by order, 0 and 1, and by
        // title.
        menu.add(0, v.getId(), 0, "Edit");
        menu.add(0, v.getId(), 1, "Delete");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);

        setHasOptionsMenu(true);

        // Receivers registered here are unregistered in onDestroyView, so they listen only while
        // this fragment's view exists; re-creating the view registers fresh ones.
        clearFilter = new IntentFilter("clear_actionmode");
        actionModeReceiver = new FragmentSellActionmodeReceiver(
                this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                actionModeReceiver, clearFilter);
        refreshFilter = new IntentFilter("refresh_sell_listview");
        refreshReceiver = new FragmentSellRefreshSellListviewReceiver(
                this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                refreshReceiver, refreshFilter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                actionModeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                refreshReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case R.id.add_new_item:
                // The add_new_item action is consumed here without further work; new postings are
                // started from addButton instead.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        super.onStop();


    }

}
