/*
 * Writes and reads PelneNoRoute as a structure with one required string element named uri, under
 * the same serial name the class declares. serialize opens the structure, writes the string at
 * index 0 and closes it. deserialize loops over element indices until DECODE_DONE, records in a
 * bit mask which elements arrived, and rejects input without uri. childSerializers reports the
 * String serializer for that single element.
 */
@file:OptIn(InternalSerializationApi::class)

package pelneno

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PelneNoRouteSerializer : GeneratedSerializer<PelneNoRoute> {
	
	/**
	 * One element at index 0; isOptional false is what makes a missing uri an error in
	 * deserialize.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calvoza.telrevel.screen.main.wardrobe.onlinestore.crop.PelneNoRoute", this, 1).apply {
		addElement("uri", isOptional = false)
	}
	
	override fun serialize(encoder: Encoder, value: PelneNoRoute) {
		val output = encoder.beginStructure(descriptor)
		output.encodeStringElement(descriptor, 0, value.uri)
		output.endStructure(descriptor)
	}
	
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
	
	override fun deserialize(decoder: Decoder): PelneNoRoute {
		val composite = decoder.beginStructure(descriptor)
		var field__uri: String? = null
		// Bit 0 is set once uri is read, so {"uri":"x"} ends with 1 and {} ends with 0.
		var bitField0 = 0
		var input = true
		while (input) {
			// Any index other than 0 or DECODE_DONE throws, so input with more elements than uri
			// fails here.
			when (val elementIndex: Int = composite.decodeElementIndex(descriptor)) {
				0 -> {
					field__uri = composite.decodeStringElement(descriptor, 0)
					bitField0 = bitField0 or 0x00000001
				}
				CompositeDecoder.DECODE_DONE -> input = false
				else -> throw SerializationException("Unknown element index $elementIndex")
			}
		}
		composite.endStructure(descriptor)
		// With bit 0 unset, as for an empty structure, this throws a missing-field exception
		// naming uri.
		if ((bitField0 and 0x00000001) != 0x00000001) throwMissingFieldException(bitField0, 0x00000001, descriptor)
		// The check above guarantees field__uri was assigned, so the non-null assertion cannot
		// fail here.
		return PelneNoRoute(field__uri!!)
	}
	
}
