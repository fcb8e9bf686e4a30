/*
 * Hosts the app's Compose UI: the activity sets the theme and hands one shared view model to
 * DortaNoApp. DortaNoApp builds a navigation graph that starts on a splash route, replaces it with
 * home, and opens each detail screen from home. Every detail screen returns to home by popping the
 * back stack. The admin dashboard is opened directly when the view model reports a logged-in
 * admin; otherwise a PIN dialog is shown first.
 */
package app.dortano.com

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.dortano.com.ui.SattaViewModel
import app.dortano.com.ui.screens.AdminDashboardScreen
import app.dortano.com.ui.screens.AdminLoginDialog
import app.dortano.com.ui.screens.HomeScreen
import app.dortano.com.ui.screens.SingleHarupScreen
import app.dortano.com.ui.screens.SingleJodiScreen
import app.dortano.com.ui.screens.SolidJodiScreen
import app.dortano.com.ui.screens.SplashScreen
import app.dortano.com.ui.screens.SupportJodiScreen
import app.dortano.com.ui.screens.TodayResultsScreen
import app.dortano.com.ui.screens.TodayTipsScreen
import app.dortano.com.ui.screens.YouTubeVideosScreen
import app.dortano.com.ui.theme.DortaNoTheme

class MainActivity : ComponentActivity() {

    /**
     * viewModels() scopes this instance to the activity, so it survives configuration changes and
     * every screen receives the same state.
     */
    private val viewModel: SattaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content draws behind the system bars from the first
        // frame.
        enableEdgeToEdge()
        setContent {
            DortaNoTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    DortaNoApp(viewModel)
                }
            }
        }
    }
}

@Composable
fun DortaNoApp(viewModel: SattaViewModel) {
    val navController = rememberNavController()
    // Held with remember, so an open dialog is lost if the activity is recreated.
    var showAdminDialog by remember { mutableStateOf(false) }
    // Collected as state so the admin button's callback sees the current login flag each time it
    // runs.
    val isAdminLoggedIn by viewModel.isAdminLoggedIn.collectAsState()

    NavHost(navController, startDestination = "splash") {
        composable("splash") {
            // Popping up to splash inclusively removes it from the back stack, so pressing back on
            // home leaves the app.
            SplashScreen { navController.navigate("home") { popUpTo("splash") { inclusive = true } } }
        }
        composable("home") {
            HomeScreen(
                viewModel,
                { navController.navigate("today_results") },
                { navController.navigate("single_jodi") },
                { navController.navigate("solid_jodi") },
                { navController.navigate("support_jodi") },
                { navController.navigate("single_harup") },
                { navController.navigate("today_tips") },
                { navController.navigate("youtube_videos") },
                {
                    // The admin entry opens the dashboard directly when logged in, and only raises
                    // the PIN dialog otherwise.
                    if (isAdminLoggedIn) navController.navigate("admin_dashboard")
                    else showAdminDialog = true
                }
            )
        }
        // Each detail screen receives popBackStack as its back action, which returns to home.
        composable("today_results") { TodayResultsScreen(viewModel) { navController.popBackStack() } }
        composable("single_jodi") { SingleJodiScreen(viewModel) { navController.popBackStack() } }
        composable("solid_jodi") { SolidJodiScreen(viewModel) { navController.popBackStack() } }
        composable("support_jodi") { SupportJodiScreen(viewModel) { navController.popBackStack() } }
        composable("single_harup") { SingleHarupScreen(viewModel) { navController.popBackStack() } }
        composable("today_tips") { TodayTipsScreen(viewModel) { navController.popBackStack() } }
        composable("youtube_videos") { YouTubeVideosScreen(viewModel) { navController.popBackStack() } }
        composable("admin_dashboard") {
            AdminDashboardScreen(viewModel) {
                // Logging out before popping means the next dashboard visit asks for the PIN
                // again.
                viewModel.logoutAdmin()
                navController.popBackStack()
            }
        }
    }

    // Drawn outside the NavHost, so the dialog overlays the current route. Dismissing it also
    // clears the PIN error so it reopens clean. The second callback closes it and opens the
    // dashboard.
    if (showAdminDialog) {
        AdminLoginDialog(
            viewModel,
            { showAdminDialog = false; viewModel.clearPinError() },
            { showAdminDialog = false; navController.navigate("admin_dashboard") }
        )
    }
}
