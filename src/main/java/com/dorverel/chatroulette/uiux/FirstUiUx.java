package com.dorverel.chatroulette.uiux;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.databinding.UiuxFirstBinding;
import com.dorverel.chatroulette.ms.Account;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Start screen that decides between web content and the native app. It fetches the configured
 * app_url with Retrofit, and a successful body starting with "http" is loaded into the splash
 * WebView, which is shown once the page finishes. Every failure goes to openMain: a bad URL, a
 * network error, a non-success response, an empty or non-link body, or a main-frame load error.
 * openMain shows this screen's local content when Account.getInstance returns null, or else opens
 * MainUiUx and finishes. WebView state is saved and restored across recreation, so the fetch is
 * not repeated then.
 */
public class FirstUiUx extends AppCompatActivity {

    UiuxFirstBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.uiux_first);

        // Third-party cookie acceptance is set per WebView and exists from Lollipop on; older
        // versions only have the global cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.splash, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        binding.splash.getSettings().setDomStorageEnabled(true);
        binding.splash.getSettings().setJavaScriptEnabled(true);
        binding.splash.getSettings().setAllowContentAccess(true);
        binding.splash.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is made visible only after a page has finished loading.
                binding.splash.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself leaves the WebView; errors for subresources
                // such as images are ignored.
                if (request.isForMainFrame())
                    openMain();
            }
        });

        // restoreState returns null when the bundle holds no WebView state, and in that case the
        // fetch runs again.
        if (savedInstanceState != null && binding.splash.restoreState(savedInstanceState) != null) {
            binding.splash.setVisibility(View.VISIBLE);
        } else {
            openData();
        }

        binding.button.setOnClickListener(v -> startActivity(new Intent(this, SettingsUiUx.class)));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restoreState call in onCreate.
        binding.splash.saveState(outState);
    }

    private void openData() {
        try {
            URL url = new URL(getString(R.string.app_url));
            new Retrofit.Builder().baseUrl(url.getProtocol()+"://"+url.getHost()+"/") .addConverterFactory(ScalarsConverterFactory.create())
                    .client(new OkHttpClient.Builder().addInterceptor(new UserAgent()).build()).build().create(Base.class)
                    .openData(getString(R.string.app_url)).enqueue(new retrofit2.Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Bad responses are routed through onFailure, so both paths end in openMain.
                    if (!response.isSuccessful() || response.body() == null || !response.body().startsWith("http"))
                        onFailure(call, new Throwable("error!"));
                    else
                        binding.splash.loadUrl(response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    openMain();
                }
            });
        } catch (Exception e) {
            // A malformed app_url or a rejected base URL ends here as well.
            openMain();
        }
    }

    private void openMain() {
        // A null from Account.getInstance shows this activity's own content view. Otherwise it
        // moves on to MainUiUx and removes this screen from the back stack.
        if (Account.getInstance(this) == null) {
            binding.conten.setVisibility(View.VISIBLE);
        } else {
            startActivity(new Intent(this, MainUiUx.class));
            finish();
        }
    }

    private interface Base {
        @GET
        Call<String> openData(@Url String urls);
    }

    private class UserAgent implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Sends the platform's http.agent system property as the User-Agent instead of
            // OkHttp's default, or an empty value when the property is unset.
            String agent = System.getProperty("http.agent") != null ? System.getProperty("http.agent") : "";
            Request request = chain.request().newBuilder().header("User-Agent", agent).build();
            return chain.proceed(request);
        }
    }
}
