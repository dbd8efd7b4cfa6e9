package paywall

import com.calvoza.telrevel.iap.ProductConfig

/** Orders the remote-config products by their "index". */
class ProductConfigComparator : Comparator<ProductConfig> {
    override fun compare(o1: ProductConfig, o2: ProductConfig): Int = o1.index.compareTo(o2.index)
}
