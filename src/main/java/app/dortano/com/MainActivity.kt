package app.dortano.com

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.dortano.com.ui.SattaViewModel
import app.dortano.com.ui.theme.DortaNoTheme

class MainActivity : ComponentActivity() {

    /**
     * The viewModels() delegate keeps one SattaViewModel for this activity across configuration
     * changes, so its state survives rotation.
     */
    private val viewModel: SattaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so content draws behind the system bars from the first frame.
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
