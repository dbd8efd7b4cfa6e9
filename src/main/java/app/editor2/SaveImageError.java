/*
 * A field-less error value whose string form is the fixed text Error(message=Failed to save
 * image). Any two instances compare equal.
 */
package app.editor2;

public final class SaveImageError extends AbstractHolder {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveImageError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant because every instance is equal to every other, which keeps the equals and
        // hashCode contract.
        return 761788730;
    }

    @Override
    public final String toString() {
        return "Error(message=Failed to save image)";
    }
}
