/*
 * Lists the signed-in user's saved addresses inside ProfileActivity. onCreateView starts the
 * address request with the stored token and registers a refresh listener on the host activity.
 * That listener reloads by detaching and reattaching the fragment, which runs onCreateView and the
 * request again. Each reply refills listDataAddresses and builds a new AddressProfileAdapter over
 * it. The cast of getActivity() means the host activity must be a ProfileActivity, or onCreateView
 * throws ClassCastException.
 */
package com.talrovia.myres.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.ProfileActivity;
import com.talrovia.myres.Adapters.AddressProfileAdapter;
import com.talrovia.myres.Models.GetAddressModel.Address;
import com.talrovia.myres.Models.GetAddressModel.GetAddressModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddressFragment extends Fragment {
    /**
     * Backs the adapter and is cleared at the start of every load, so rows from an earlier load do
     * not remain.
     */
    List<Address> listDataAddresses;
    Context context;
    ProgressBar Main_prog;

    AddressProfileAdapter addressAdapter;
    RecyclerView AddressRecyclerView;
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_address, container, false);

        // A fresh list for each created view, so a rebuilt view never shares rows with the
        // previous one.
        listDataAddresses = new ArrayList<>();
        context = root.getContext();
        AddressRecyclerView = root.findViewById(R.id.address_recycler);
        Main_prog = root.findViewById(R.id.main_progress);

        // Sent before the listener is registered. The reply comes later on the main thread, so the
        // registration below is already done by then.
        AddAddress();

        ((ProfileActivity) getActivity()).setFragmentRefreshListener(new ProfileActivity.FragmentRefreshListener() {
            // Registered anew on every onCreateView, so each reload hands the activity a listener
            // for the newest view.
            @Override
            public void onRefresh() {
                //Re-attach the fragment to reload the address list; once another tab has replaced
                //it, attach would put it back over that tab
                if (isAdded()) getFragmentManager().beginTransaction()
                        .detach( MyAddressFragment.this)
                        .attach( MyAddressFragment.this)
                        .commit();
            }
        });
        return root;
    }
    @SuppressLint("SetTextI18n")
    public void AddAddress(){
        listDataAddresses.clear();
        if (SharedPrefHelper.getSharedOBJECT(
                context, "myres_data") != null){
            Data data = (Data)SharedPrefHelper.getSharedOBJECT(
                    context, "myres_data");

            if (ValidateData.isValid(data.getToken())){
                Call<GetAddressModel> getAddressModelCall = RetrofitClient.getInstance().getApi().GetAddressAPI(
                        data.getToken()
                );
                getAddressModelCall.enqueue(new Callback<GetAddressModel>() {
                    @Override
                    public void onResponse(Call<GetAddressModel> call, Response<GetAddressModel> response) {
                        if (response.body() != null){
                            // A reply with null data changes nothing, so the spinner keeps
                            // showing.
                            if (response.body().getData() != null){
                                if (!response.body().getData().getAddress().isEmpty()){
                                    Main_prog.setVisibility(View.GONE);
                                    AddressRecyclerView.setVisibility(View.VISIBLE);
                                    Log.e("YEEE", "1");
                                    // Appends to the list cleared at the start of this load, so it
                                    // holds exactly this reply's addresses.
                                    listDataAddresses.addAll(response.body().getData().getAddress());
                                    addressAdapter = new AddressProfileAdapter(context, listDataAddresses);
                                    AddressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    AddressRecyclerView.setAdapter(addressAdapter);
                                }else {
                                    Log.e("YEEE", "2");
                                    // An empty reply still installs an empty adapter and reveals
                                    // the list, replacing the spinner with an empty view.
                                    listDataAddresses.clear();
                                    addressAdapter = new AddressProfileAdapter(context, listDataAddresses);
                                    addressAdapter.notifyDataSetChanged();
                                    Main_prog.setVisibility(View.GONE);
                                    AddressRecyclerView.setVisibility(View.VISIBLE);

                                    AddressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    AddressRecyclerView.setAdapter(addressAdapter);
                                }
                            }
                        }else {
                            // Without a body the new adapter is not set on the RecyclerView, which
                            // keeps whatever adapter it already had.
                            Log.e("YEEE", "3");

                            listDataAddresses.clear();
                            addressAdapter = new AddressProfileAdapter(context, listDataAddresses);
                            addressAdapter.notifyDataSetChanged();
                            Main_prog.setVisibility(View.GONE);
                            AddressRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddressModel> call, Throwable t) {
                        // On failure the spinner is replaced by the RecyclerView with no new data.
                        Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                        Main_prog.setVisibility(View.GONE);
                        AddressRecyclerView.setVisibility(View.VISIBLE);
                        Log.e("fail", String.valueOf(t.getMessage()));
                    }
                });
            }
        }
    }
}
