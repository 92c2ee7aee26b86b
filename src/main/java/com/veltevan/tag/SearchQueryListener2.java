/*
 * Drives the text search on the home fragment. Every text change stores the trimmed text in
 * searchText. On submit it hides the keyboard, closes the advanced search panel if it is open,
 * resets paging, and then either asks for a longer query, starts a background SearchRunnable, or
 * reports that there is no network.
 */
package com.veltevan.tag;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

class SearchQueryListener2 implements SearchView.OnQueryTextListener {

    final home fragment;

    SearchQueryListener2(home fragment){this.fragment=fragment;}
    @Override
    public boolean onQueryTextChange(String newText) {

        // Only the stored text is updated here; no search runs until the query is submitted.
        fragment.searchText=newText.trim();

        // Returning false leaves SearchView's own handling of the change in place.
        return false;

    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // When the advanced panel is active, advSearchState becomes 2 and the panel's stub is
        // hidden before the search runs.
        if(fragment.advSearchFlag==1){
            fragment.advSearchState=2;
            fragment.advSearchStub.setVisibility(View.GONE);
        }

        // Each new query starts again from the first row of results.
        fragment.rowOffset = 0;
        fragment.searchText=query.trim();
        boolean isNetwork = fragment.isNetworkAvailable();
        // Trimmed length below 2 is rejected. For example, " a " trims to "a", whose length is 1,
        // so the query box is cleared and the hint asks for more letters.
        if(fragment.searchText.length()<2){

            fragment.searchView.setQuery("", false);
            fragment.searchView.setQueryHint("Please input more than 1 letter");

        }else{
            // Network state is read once before the branch. With a connection, a new thread runs
            // the search; without one, only the toast is shown.
            if(isNetwork){

                // A new Thread is created and stored in searchThread on each submit; the previous
                // thread, if any, is not stopped here.
                fragment.searchThread=new Thread(new SearchRunnable(this));
                fragment.searchThread.start();

            }
            if(isNetwork==false){

                Toast.makeText(fragment.getActivity(),"No internet connection found.",Toast.LENGTH_SHORT).show();

            }
        }


        // Returning false tells SearchView the submit was not fully handled, so its default submit
        // behaviour still runs.
        return false;
    }

}
