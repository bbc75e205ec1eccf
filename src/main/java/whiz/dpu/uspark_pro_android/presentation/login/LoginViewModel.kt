package whiz.dpu.uspark_pro_android.presentation.login

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import unnamed.AccountRemote
import unnamed.ApiErrorResponse
import unnamed.AuthDataSource
import unnamed.AuthRepositoryImpl
import unnamed.AuthenticationInformation
import unnamed.DataSource
import unnamed.DataWrapper
import unnamed.ErrorMessage
import unnamed.Instructor
import unnamed.InstructorProfileStorage
import unnamed.InstructorRemote
import unnamed.SettingsDataSource
import unnamed.SettingsRemote
import unnamed.SettingsRepository
import unnamed.UserDataSource
import unnamed.UserSettingRepositoryImpl
import unnamed.UserSettingResponse

/**
 * The sign-in steps, each publishing its result (or its error in loginError): the university
 * sign-in's token, the app session, the account setting and the instructor's profile.
 */
class LoginViewModel : ViewModel() {

    /** processing: a sign-in request; loading: reading the setting or the profile after it. */
    class State(val loading: MutableLiveData<Boolean>, val processing: MutableLiveData<Boolean>)

    /**
     * Both flags start unset, with no value, until the first request.
     */
    val state = State(MutableLiveData(), MutableLiveData())
    val tokenResult = MutableLiveData<ErrorMessage>()
    val loginResult = MutableLiveData<AuthenticationInformation>()
    val userSettingResult = MutableLiveData<UserSettingResponse>()
    val profileResult = MutableLiveData<Instructor>()
    /**
     * One error stream serves every step, so the activity's single loginError observer sees them
     * all.
     */
    val loginError = MutableLiveData<ApiErrorResponse>()

    private lateinit var authRepository: AuthDataSource
    private lateinit var userRepository: UserDataSource
    private lateinit var profileRepository: SettingsDataSource

    /**
     * Repositories get the application context, so they keep no reference to the activity.
     */
    fun initRepositories(activity: Activity) {
        val context = activity.applicationContext
        authRepository = AuthRepositoryImpl(AccountRemote(context))
        userRepository = UserSettingRepositoryImpl(SettingsRemote(context))
        profileRepository = SettingsRepository(InstructorProfileStorage(), InstructorRemote(context))
    }

    /** Sign-in by instructor user name (POST v1/accounts/login_adfs). */
    fun refreshAuthToken(username: String, deviceId: String, operatorName: String) {
        // publish resets this flag on the first emission, whether it holds data or an error.
        state.processing.value = true
        authRepository.loginAdfs(username, deviceId, operatorName).observeForever(Observer {
            publish(it, loginResult, state.processing)
        })
    }

    /** Exchanges the university sign-in's authorization code for its tokens. */
    fun requestToken(clientId: String, scope: String, grantType: String, clientSecret: String, redirectUri: String, code: String) {
        // tokenResult carries the token response, which the activity reads for the id and access
        // tokens.
        state.processing.value = true
        authRepository.requestToken(clientId, scope, grantType, clientSecret, redirectUri, code).observeForever(Observer {
            publish(it, tokenResult, state.processing)
        })
    }

    /** Sign-in with the university sign-in's token (POST v1/accounts/login). */
    fun loginWithToken(token: String, deviceId: String, operatorName: String) {
        state.processing.value = true
        authRepository.loginWithToken(token, deviceId, operatorName).observeForever(Observer {
            publish(it, loginResult, state.processing)
        })
    }

    /** GET v1/accounts/settings. */
    fun fetchUserSetting() {
        state.loading.value = true
        userRepository.observeUser().observeForever(Observer {
            publish(it, userSettingResult, state.loading)
        })
    }

    /** GET v1/instructors/me; a cached profile comes first, only the fresh one is published. */
    fun fetchProfile() {
        state.loading.value = true
        profileRepository.observeProfile().observeForever(Observer {
            // Cached or null emissions are ignored. Loading stays true until the network result
            // arrives, and that result is published even when it is an error.
            if (it?.dataSource == DataSource.NETWORK) {
                publish(it, profileResult, state.loading)
            }
        })
    }

    /**
     * Clears the step's flag. Non-null data goes to result, anything else to loginError, and a
     * null wrapper gives a null error.
     */
    private fun <T> publish(wrapper: DataWrapper<T>?, result: MutableLiveData<T>, inProgress: MutableLiveData<Boolean>) {
        inProgress.value = false
        val data = wrapper?.data
        if (data != null) {
            result.value = data
        } else {
            loginError.value = wrapper?.error
        }
    }
}
