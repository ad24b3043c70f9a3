/*
 * Builds the address form from two server lookups: GetCities fills the city spinner at start, and
 * each city pick runs GetAreas, so the area spinner lists only the current city's areas. Each
 * spinner's list sits behind a NothingSelectedSpinnerAdapter, which adds a prompt row above the
 * names. The chosen ids are kept in City_id and Area_id. onClick checks them and the street and
 * building fields, in that order, before AddAddressApi sends the form with the stored user token.
 */
package com.talrovia.myres.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.AddressModel.AddressResponse;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.AreaModel.AreaResponse;
import com.talrovia.myres.Models.CityModel.City;
import com.talrovia.myres.Models.CityModel.CityResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.NothingSelectedSpinnerAdapter;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a delivery address for the signed-in user: a city, then one of that city's areas, then the
 * address lines. Opened from the profile's address list and from the cart; on success it closes,
 * and the screen below reloads its addresses when it resumes.
 */
public class AddAddressActivity extends AppCompatActivity implements View.OnClickListener {

    Spinner SpinnerCity, SpinnerArea;
    EditText nameEtxt, streetEtxt, buildingEtxt, floorEtxt, aptEtxt, notesEtxt;
    Button SaveBtn;
    ImageView imageViewBack;
    FrameLayout LoadingFrame;
    /**
     * Cities and areas in the same order as their spinner rows, one row below the prompt; each is
     * refilled from the latest server answer.
     */
    List<City> listCities;
    List<Area> listAreas;
    /**
     * Read once in onCreate; "ar" selects Arabic names for both spinners, any other value English
     * ones.
     */
    String language;
    /**
     * Ids of the chosen city and area; null until a row other than the prompt is chosen.
     * Choosing another city clears the area.
     */
    String City_id, Area_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it applies is in place when the layout is
        // inflated.
        new LanguageHelper().initLanguage(this, true);

        setContentView(R.layout.activity_add_address);

        language = SharedPrefHelper.getSharedString(this, "myres_language");
        imageViewBack = findViewById(R.id.ivBack);
        SpinnerCity = findViewById(R.id.spinner_city);
        SpinnerArea = findViewById(R.id.spinner_area);
        nameEtxt = findViewById(R.id.edtAddressName);
        streetEtxt = findViewById(R.id.edtStreet);
        buildingEtxt = findViewById(R.id.edtBuilding);
        floorEtxt = findViewById(R.id.edtFloor);
        aptEtxt = findViewById(R.id.edtApt);
        notesEtxt = findViewById(R.id.edtNotes);
        SaveBtn = findViewById(R.id.btnAddAddress);
        LoadingFrame = findViewById(R.id.loading_frame);

        // Both lists exist before any listener can fire, so a selection callback never indexes a
        // null list.
        listCities = new ArrayList<>();
        listAreas = new ArrayList<>();
        // Empty name lists at first, so both spinners show only their prompt until the server
        // answers.
        setSpinner(SpinnerCity, new ArrayList<String>());
        setSpinner(SpinnerArea, new ArrayList<String>());

        imageViewBack.setOnClickListener(this);
        SaveBtn.setOnClickListener(this);

        // Position 0 is the prompt row, so entry i - 1 of the list is the chosen one.
        SpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Picking the prompt changes nothing, so earlier ids stay. A real pick maps row i
                // to entry i - 1: row 3 takes listCities.get(2). The area is reset so an area of
                // the previous city can't be sent with the new one.
                if (i != 0) {
                    City_id = listCities.get(i - 1).getId().toString();
                    Area_id = null;
                    GetAreas(City_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        SpinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Same offset as the city: row 1 is listAreas.get(0).
                if (i != 0) {
                    Area_id = listAreas.get(i - 1).getId().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GetCities();
    }

    /**
     * Each call builds a new adapter over the given names, replacing whatever the spinner showed
     * before. The same row layout serves the closed spinner and its dropdown.
     */
    void setSpinner(Spinner spinner, List<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.first_spinner, names);
        adapter.setDropDownViewResource(R.layout.first_spinner);
        spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.city_spinner_row_nothing_selected, this));
    }

    public void GetCities() {
        RetrofitClient.getInstance().getApi().CitiesAPI().enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                // Only a body whose getResponse() is true replaces the cities. Any other reply
                // leaves the spinner as it was and shows no message. Only a network failure shows
                // a toast.
                if (response.body() != null && response.body().getResponse()) {
                    listCities.clear();
                    listCities.addAll(response.body().getData().getCities());
                    List<String> names = new ArrayList<>();
                    for (City city : listCities) {
                        names.add(language.equals("ar") ? city.getNameAr() : city.getNameEn());
                    }
                    setSpinner(SpinnerCity, names);
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                Toast.makeText(AddAddressActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void GetAreas(String city) {
        // The old areas are dropped and the spinner emptied before the request, so while it runs
        // no area of the previous city can be chosen.
        listAreas.clear();
        setSpinner(SpinnerArea, new ArrayList<String>());
        RetrofitClient.getInstance().getApi().AreaWithIdAPI(city).enqueue(new Callback<AreaResponse>() {
            @Override
            public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                if (response.body() != null && response.body().getResponse()) {
                    // Cleared again at arrival, since this is where the list is refilled.
                    listAreas.clear();
                    listAreas.addAll(response.body().getData().getAreas());
                    List<String> names = new ArrayList<>();
                    for (Area area : listAreas) {
                        names.add(language.equals("ar") ? area.getAreaNameAr() : area.getAreaNameEn());
                    }
                    setSpinner(SpinnerArea, names);
                }
            }

            @Override
            public void onFailure(Call<AreaResponse> call, Throwable t) {
                Toast.makeText(AddAddressActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.btnAddAddress:
                // Checks stop at the first gap: city, then area, then street and building, where
                // blank or whitespace-only text counts as empty. Name, floor, apartment and notes
                // may be left blank.
                if (City_id == null) {
                    Toast.makeText(this, R.string.choose_city, Toast.LENGTH_SHORT).show();
                } else if (Area_id == null) {
                    Toast.makeText(this, R.string.choose_area, Toast.LENGTH_SHORT).show();
                } else if (streetEtxt.getText().toString().trim().isEmpty() || buildingEtxt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, R.string.enter_street_building, Toast.LENGTH_SHORT).show();
                } else {
                    AddAddressApi();
                }
                break;
        }
    }

    /**
     * Both callers open this screen only when signed in. There is no map here, so lat and lng are
     * left out of the form.
     */
    public void AddAddressApi() {
        // The stored login data supplies the token this request sends.
        Data data = (Data) SharedPrefHelper.getSharedOBJECT(this, "myres_data");
        // The loading frame stays up until one of the two callbacks hides it.
        LoadingFrame.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getApi().AddAddressAPI(
                data.getToken(),
                nameEtxt.getText().toString(),
                City_id,
                Area_id,
                streetEtxt.getText().toString(),
                buildingEtxt.getText().toString(),
                floorEtxt.getText().toString(),
                aptEtxt.getText().toString(),
                null,
                null,
                notesEtxt.getText().toString()
        ).enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                LoadingFrame.setVisibility(View.GONE);
                // On success the server's message is shown and the screen closes. On a refusal the
                // form stays filled for another try, and the server's message is shown, or a fixed
                // text when there is no body.
                if (response.body() != null && response.body().getResponse()) {
                    Toast.makeText(AddAddressActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddAddressActivity.this, response.body() != null ? response.body().getMessage() : "there is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                // A network failure also hides the loading frame, so the form can be sent again.
                LoadingFrame.setVisibility(View.GONE);
                Toast.makeText(AddAddressActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
