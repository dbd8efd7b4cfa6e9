package app.clothe

class ParametersFactory(private val parameter: String, private val flag: Int) : () -> Lb.a_2 {
    override fun invoke() = when (flag) {
        0 -> Lb.a_2(2, aa.n_2.G(arrayOf<Any?>(parameter)))
        else -> Lb.a_2(2, aa.n_2.G(arrayOf<Any?>(parameter)))
    }
}
