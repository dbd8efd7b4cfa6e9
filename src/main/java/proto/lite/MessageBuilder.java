/*
 * Final builder for a lite generated message that also serves as a MessageLiteOrBuilder; it adds
 * no members.
 */
package proto.lite;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    /**
     * All setup is delegated to the base Builder, which is given the message passed in.
     */
    public MessageBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
