/*
 * Renders one scrolling screen that drives a MainViewModel around account login.
 * AccountMgrTestScreen owns the model, collects its uiState, and picks a branch: LoginContent
 * edits the credential fields and triggers init and login, while TestListContent shows the
 * resulting ids and offers logout. Both children hold no state of their own. They read the
 * MainUiState they are given and send every edit or click back through callbacks bound to the
 * model. Initialization is requested once on first composition, and login stays disabled until the
 * state reports it initialized and idle.
 */
package com.prinodex.drarilia.features.account.impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun AccountMgrTestScreen(onBack: () -> Unit) {
    // remember keeps the same model across recompositions but not once the composable leaves
    // composition, so re-entering the screen creates a fresh model with fresh state.
    val model = remember { MainViewModel() }
    // Each new uiState value triggers recomposition, so every branch below always reflects the
    // latest state.
    val state by model.uiState.collectAsState()
    // Keyed on Unit, the effect runs once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        // Initialize AccountMgr when the screen is first composed.
        model.initializeSharedModule("com.prinodex")
    }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back sits above both branches, so it is available whether or not the user is logged in.
        Button(onClick = onBack) {
            Text("Back")
        }
        Spacer(Modifier.height(16.dp))
        // Only show the login block while we are logged out; after login we switch to the test list UI.
        if (!state.loggedIn) {
            LoginContent(
                state = state,
                onMobileAreaChange = model::updateMobileArea,
                onMobileChange = model::updateMobile,
                onPasswordChange = model::updatePassword,
                onLoginRegionChange = model::updateLoginRegion,
                onLogin = model::login,
                onInitialize = { model.initializeSharedModule("com.prinodex") }
            )
        } else {
            TestListContent(state, model::logout)
        }
        Spacer(Modifier.height(16.dp))
        // The spinner and the output text sit outside the login branch, so progress and messages
        // show both before and after login.
        if (state.loading) {
            CircularProgressIndicator()
            Spacer(Modifier.height(12.dp))
        }
        Text(state.output)
    }
}

@Composable
private fun LoginContent(
    state: MainUiState,
    onMobileAreaChange: (String) -> Unit,
    onMobileChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginRegionChange: (String) -> Unit,
    onLogin: () -> Unit,
    onInitialize: () -> Unit
) {
    Text("AccountMgr Login")
    Spacer(Modifier.height(12.dp))
    // The button below relabels itself from this same flag.
    Text("Initialized: ${state.initialized}")
    Spacer(Modifier.height(12.dp))
    // Allow the user to (re)initialize AccountMgr.
    Button(onClick = onInitialize, modifier = Modifier.fillMaxWidth()) {
        Text(if (state.initialized) "Reinitialize AccountMgr" else "Initialize AccountMgr")
    }
    Spacer(Modifier.height(12.dp))
    // Each field is controlled: it displays the state value and changes only when the model
    // updates that value through the callback.
    OutlinedTextField(
        value = state.mobileArea,
        onValueChange = onMobileAreaChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Mobile Area") }
    )
    Spacer(Modifier.height(12.dp))
    OutlinedTextField(
        value = state.mobile,
        onValueChange = onMobileChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Mobile") }
    )
    Spacer(Modifier.height(12.dp))
    // PasswordVisualTransformation only masks what is drawn, and the state still holds the
    // password as typed.
    OutlinedTextField(
        value = state.password,
        onValueChange = onPasswordChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Password") },
        visualTransformation = PasswordVisualTransformation()
    )
    Spacer(Modifier.height(12.dp))
    OutlinedTextField(
        value = state.loginRegion,
        onValueChange = onLoginRegionChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Login Region (optional)") }
    )
    Spacer(Modifier.height(16.dp))
    // For example, initialized true with loading true gives false, so the button cannot be tapped
    // again while a request is in progress.
    val loginEnabled = state.initialized && !state.loading
    Button(onClick = onLogin, modifier = Modifier.fillMaxWidth(), enabled = loginEnabled) {
        Text("Login")
    }
}

@Composable
private fun TestListContent(
    state: MainUiState,
    onLogout: () -> Unit
) {
    Text("Login Success")
    Spacer(Modifier.height(8.dp))
    // Both ids are read directly from state and shown as they are.
    Text("accessId: ${state.accessId}")
    Spacer(Modifier.height(4.dp))
    Text("userId: ${state.userId}")
    Spacer(Modifier.height(12.dp))
    Button(onClick = onLogout, modifier = Modifier.fillMaxWidth()) {
        Text("Logout")
    }
}
