/*
 * Final lite-message builder that also implements F1_2; it adds nothing beyond the base Builder.
 */
package proto.lite;

import com.google.protobuf.F1_2;
import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilder2 extends GeneratedMessageLite.Builder implements F1_2 {

    /**
     * Only forwards the given message to the base Builder constructor.
     */
    public MessageBuilder2(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
