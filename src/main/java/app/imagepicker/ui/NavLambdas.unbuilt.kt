// Not built: cases 5 and 6 of NavLambdas.invoke, moved unchanged out of NavLambdas.kt. They take
// okio's internal ResourceFileSystem zip entries (fb.f_2, fb.e_2, eb.x_2), which no public class
// replaces.
            5 -> {
                val entry = value as fb.f_2
                val staticValue: eb.x_2 = fb.e_2.B
                com.facebook.e_2.d(entry.a)
            }
            6 -> {
                value as fb.f_2
                // Every entry is accepted. The cast still fails on any other type, including null.
                true
            }
