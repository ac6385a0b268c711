/*
 * Shows one product's detail screen. The view model loads the product by productId, and its state
 * flow picks a spinner, an error view or the full content. The full content is the title, an image
 * strip, an HTML description, the price, a quantity stepper and an add-to-cart button. A cart
 * service comes from a Hilt entry point, and its items flow is the trigger for recomputing every
 * cart-derived value: the stepper's seed, the in-cart check and the cart count on the button. The
 * cart values themselves are read back through the service's getters. Tapping an image records its
 * index and opens a fullscreen dialog gallery that loads its own images.
 */
package com.dornelin.scenes.features.shop.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppConfig
import com.dornelin.scenes.features.shop.components.ProductImageGallery
import com.dornelin.scenes.features.shop.view_models.ProductDetailViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.gallery.ImageGalleryLoaderState
import com.dornelin.shared_ui.gallery.ImageGalleryView
import com.dornelin.shared_ui.gallery.rememberImageGalleryLoader
import com.dornelin.shared_ui.web.HtmlWebView
import dagger.hilt.android.EntryPointAccessors

/**
 * productId keys the product load and the stepper state. Cart queries inside the Success branch
 * use product.id instead, so they follow whatever product the view model actually returned.
 */
@Composable
fun ProductDetailView(
    navController: NavController,
    productId: Int
) {
    // hiltViewModel() returns the view model from the current ViewModelStoreOwner, so
    // recompositions and repeated loads reuse the same instance and state flow.
    val viewModel: ProductDetailViewModel = hiltViewModel()
    val context = LocalContext.current
    // remember without keys runs the entry-point lookup once for this composition. The later cart
    // calls all go through the service it returns.
    val cartService = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            CartServiceEntryPoint::class.java
        ).cartService()
    }
    val uiState by viewModel.state.collectAsState()
    // Each new cartItems value restarts the cart-sync effect below and re-runs both
    // remember(cartItems) blocks in the Success branch. The list itself is never read directly.
    val cartItems by cartService.items.collectAsState()
    
    // Инициализируем количество из корзины, если товар уже там
    val initialQuantity = cartService.getProductQuantity(productId).takeIf { it > 0 } ?: 1
    // initialQuantity is evaluated on every recomposition, but remember(productId) only uses it
    // when productId changes. For example, a cart quantity of 3 seeds the stepper with 3, while a
    // quantity of 0 fails takeIf and gives 1.
    var quantity by remember(productId) { mutableStateOf(initialQuantity) }
    var showFullscreenGallery by remember { mutableStateOf(false) }
    // Set by the inline gallery just before the dialog opens, then passed to the fullscreen
    // gallery as initialIndex. It is not keyed by productId, so it keeps its value if the id
    // changes.
    var selectedImageIndex by remember { mutableStateOf(0) }
    
    // Загружаем продукт при открытии
    LaunchedEffect(productId) {
        // Restarts and reloads only when productId changes. The resulting uiState drives the when
        // block below.
        viewModel.loadProduct(productId)
    }
    
    // Обновляем количество, если товар добавлен в корзину
    LaunchedEffect(cartItems) {
        // Only a positive cart quantity overwrites the stepper. If the cart reports 0, for example
        // after the item is removed, the user's last chosen value stays. After a cart change for
        // this product, the stepper shows whatever count the cart service reports.
        val cartQuantity = cartService.getProductQuantity(productId)
        if (cartQuantity > 0) {
            quantity = cartQuantity
        }
    }

    // UI контент
    when (val state = uiState) {
        is ProductDetailViewModel.ProductDetailState.Loading -> {
            // A centered spinner fills the screen while the product loads.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
        is ProductDetailViewModel.ProductDetailState.Error -> {
            // The error message is wrapped in an Exception because ErrorView takes one. Retry
            // repeats the same loadProduct call with the same productId.
            ErrorView(
                error = Exception(state.message),
                onRetry = { viewModel.loadProduct(productId) }
            )
        }
        is ProductDetailViewModel.ProductDetailState.Success -> {
            val product = state.product
            // Both values are recomputed only when cartItems emits a new value, not on every
            // recomposition such as stepper taps. The button label therefore shows the cart's
            // count, not the stepper's.
            val isInCart = remember(cartItems) { cartService.isProductInCart(product.id) }
            val cartQuantity = remember(cartItems) { cartService.getProductQuantity(product.id) }
            
            // The whole content scrolls vertically as one column, with 16 dp between sections and
            // no vertical padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Заголовок товара
                Text(
                    text = product.title,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF3C2415),
                    lineHeight = 32.sp,
                    maxLines = 3
                )

                // Галерея изображений
                if (product.images.isNotEmpty()) {
                    // The image strip is only composed when images exist. A click stores the
                    // tapped index before setting the flag, so the dialog opens at that image.
                    ProductImageGallery(
                        images = product.images,
                        onImageClick = { index ->
                            selectedImageIndex = index
                            showFullscreenGallery = true
                        }
                    )
                }

                // Keeps everything before the first "/api" in the API base URL. For example,
                // "X/api/v1" gives "X". If there is no "/api", the whole string is kept. Relative
                // links and images in the description are resolved against this base.
                val siteBaseUrl = AppConfig.getApiBaseUrl().substringBefore("/api")
                // contentMarkdown wins whenever it is not blank, and it is passed to HtmlWebView
                // as HTML just like contentHtml. contentHtml is used only when contentMarkdown is
                // blank. If both are blank, the gray placeholder text is shown instead.
                if (product.contentMarkdown.isNotBlank()) {
                    HtmlWebView(
                        html = product.contentMarkdown,
                        modifier = Modifier.fillMaxWidth(),
                        baseUrl = siteBaseUrl
                    )
                } else if (product.contentHtml.isNotBlank()) {
                    HtmlWebView(
                        html = product.contentHtml,
                        modifier = Modifier.fillMaxWidth(),
                        baseUrl = siteBaseUrl
                    )
                } else {
                    // Пустое состояние для описания
                    Text(
                        text = "Описание отсутствует",
                        color = Color.Gray,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
                    )
                }

                // Секция цены и корзины
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Цена и селектор количества в одной строке
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Цена
                        Text(
                            text = "${product.price} ₽",
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF3C2415)
                        )

                        // Селектор количества
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(0.dp)
                        ) {
                            // Кнопка уменьшения
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .background(
                                        Color(0xFFFFE1BA),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .clickable {
                                        // Decrementing stops at 1, so the stepper never reaches 0
                                        // or goes negative. The plus button increments with no
                                        // upper bound.
                                        if (quantity > 1) quantity--
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Remove,
                                    contentDescription = "Уменьшить количество",
                                    modifier = Modifier.size(16.dp),
                                    tint = Color(0xFF3C2415)
                                )
                            }
                            
                            // Отображение количества
                            Text(
                                text = "$quantity",
                                modifier = Modifier.width(40.dp),
                                textAlign = TextAlign.Center,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF3C2415)
                            )
                            
                            // Кнопка увеличения
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .background(
                                        Color(0xFFFFE1BA),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .clickable { quantity++ },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Add,
                                    contentDescription = "Увеличить количество",
                                    modifier = Modifier.size(16.dp),
                                    tint = Color(0xFF3C2415)
                                )
                            }
                        }
                    }

                    // Кнопка "В корзину"
                    Button(
                        onClick = {
                            cartService.addToCart(
                                productId = product.id,
                                price = product.price,
                                quantity = quantity,
                                title = product.title,
                                image = product.images.firstOrNull()
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(if (isInCart) 0xFF4CAF50 else 0xFFF9A25E)
                        )
                    ) {
                        // On click, the button passes the stepper quantity, price, title and first
                        // image (or null when there are no images) to addToCart. Its color and
                        // label depend on isInCart: green with the cart count once the product is
                        // in the cart, orange with a plain label otherwise.
                        if (isInCart) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // contentDescription is null because the text beside it already
                                // carries the meaning.
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = Color.White
                                )
                                Text(
                                    text = "В корзине ($cartQuantity шт.)",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        } else {
                            // Shown while isInCart is false, including when the cart holds 0 of
                            // this product.
                            Text(
                                text = "В корзину",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
        else -> {}
    }

    // Полноэкранный просмотр галереи
    if (showFullscreenGallery) {
        // uiState is read again because the `state` from the when above is scoped to that block.
        // If the state is no longer Success, nothing is drawn but the flag stays true, so the
        // dialog reappears on the next Success.
        val state = uiState
        if (state is ProductDetailViewModel.ProductDetailState.Success) {
            // The loader is remembered with the product's image list and called outside the
            // Dialog. Its state, not the dialog, decides which of the four views appears.
            val loaderState = rememberImageGalleryLoader(state.product.images)
            
            // Back press dismisses the dialog, but taps outside do not. usePlatformDefaultWidth =
            // false lets the content fill the whole screen width.
            Dialog(
                onDismissRequest = { showFullscreenGallery = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                // This when covers all four loader states: Loading, Success, Error and Empty.
                when (loaderState) {
                    is ImageGalleryLoaderState.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black),
                            contentAlignment = Alignment.Center
                        ) {
                            // A white spinner on a black background matches the gallery's colors
                            // while the images load.
                            CircularProgressIndicator(color = Color.White)
                        }
                    }
                    is ImageGalleryLoaderState.Success -> {
                        // The gallery opens at the index saved from the inline strip. Its own
                        // dismiss action clears the same flag that the back press clears.
                        ImageGalleryView(
                            images = loaderState.images,
                            initialIndex = selectedImageIndex,
                            backgroundColor = Color.Black,
                            enableTransitions = true,
                            onDismiss = { showFullscreenGallery = false }
                        )
                    }
                    is ImageGalleryLoaderState.Error -> {
                        // On error there is no retry. The user can only close the dialog with the
                        // back button.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black),
                            contentAlignment = Alignment.Center
                        ) {
                            // A load failure shows plain text on the black background.
                            Text(
                                text = "Ошибка загрузки изображений",
                                color = Color.White
                            )
                        }
                    }
                    is ImageGalleryLoaderState.Empty -> {
                        // An empty result closes the dialog at once. The flag is reset inside an
                        // effect that runs after this branch first enters composition, rather than
                        // by writing state during composition.
                        LaunchedEffect(Unit) {
                            showFullscreenGallery = false
                        }
                    }
                }
            }
        }
    }
}
