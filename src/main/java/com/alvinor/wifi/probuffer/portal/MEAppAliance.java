/*
 * Defines two protocol buffer message types inside one holder class: MsgAppAlianceList, which
 * carries a repeated list of MsgAppAliance entries as field 1, and MsgAppAliance, which carries
 * six optional string fields numbered 1 to 6. Each message is immutable and is made through its
 * nested Builder. The parseFrom overloads feed bytes into Builder.mergeFrom, which reads tags
 * until end of input, and buildParsed then turns the builder into a message. The holder's static
 * block builds the file descriptor from a serialized form and fills the descriptor and
 * accessor-table fields that getDescriptor and internalGetFieldAccessorTable hand to the library
 * for reflection. Each string field's presence is kept as one bit in bitField0_, and its value is
 * held as either a String or a ByteString, converted lazily in whichever direction a caller asks
 * for.
 */
package com.alvinor.wifi.probuffer.portal;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder that groups both message classes and owns the shared descriptor state. That state
 * is filled once, by the static block at the end of this class. The nested classes read it through
 * MEAppAliance's static fields, so their first call to getDescriptor loads this class and runs
 * that block.
 */
public final class MEAppAliance {
    /**
     * Private constructor, so the holder itself is never instantiated; it only serves as a
     * namespace and a home for the static descriptor state.
     */
    private MEAppAliance() { }
    /**
     * Empty body: the serialized descriptor declares no extensions, so nothing is added to the
     * registry passed in. Callers can still invoke it uniformly, as they would for other message
     * files.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }
    /**
     * Read-only accessors shared by MsgAppAlianceList and its Builder, so code that only reads the
     * list can accept either a built message or a builder still being filled.
     */
    public interface MsgAppAlianceListOrBuilder
            extends MessageOrBuilder {

        // repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        List<MsgAppAliance>
        getAppAlianceList();
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        MsgAppAliance getAppAliance(int index);
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        int getAppAlianceCount();
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        List<? extends MsgAppAlianceOrBuilder>
        getAppAlianceOrBuilderList();
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        MsgAppAlianceOrBuilder getAppAlianceOrBuilder(
                int index);
    }
    /**
     * Protobuf type {@code com.alvinor.wifi.probuffer.portal.MsgAppAlianceList}
     */
    public static final class MsgAppAlianceList extends
            GeneratedMessage
            implements MsgAppAlianceListOrBuilder {
        // Use MsgAppAlianceList.newBuilder() to construct.
        private MsgAppAlianceList(Builder builder) {
            // Used only by Builder.buildPartial; the superclass takes the builder's unknown
            // fields, and buildPartial assigns appAliance_ right after this constructor returns,
            // so initFields is not called on this path.
            super(builder);
        }
        /**
         * Used only for the default instance in the static block at the end of this class, which
         * then calls initFields to give it an empty list.
         */
        private MsgAppAlianceList(boolean noInit) {}

        /**
         * Shared, empty instance. Builder.mergeFrom compares against it by identity and returns at
         * once, so merging the default instance never touches this builder's list or unknown
         * fields.
         */
        private static final MsgAppAlianceList defaultInstance;
        public static MsgAppAlianceList getDefaultInstance() {
            return defaultInstance;
        }

        public MsgAppAlianceList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns the descriptor that the holder's static block assigned. Calling it forces the
         * holder class to load, so the value is set before anything can read it.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_descriptor;
        }

        /**
         * The library uses this table to reach the field's getters and setters reflectively. It is
         * built in the holder's static block from the camel-case name "AppAliance".
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_fieldAccessorTable;
        }

        // repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;
        public static final int APPALIANCE_FIELD_NUMBER = 1;
        /**
         * Holds the entries of field 1. In the default instance it is an empty list; on the
         * builder path it is the list that buildPartial wraps as unmodifiable, or the list built
         * by a RepeatedFieldBuilder. The getters below return it as is, without copying it.
         */
        private List<MsgAppAliance> appAliance_;
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        public List<MsgAppAliance> getAppAlianceList() {
            return appAliance_;
        }
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        public List<? extends MsgAppAlianceOrBuilder>
        getAppAlianceOrBuilderList() {
            // Returns the same list as getAppAlianceList, typed as the read-only interface, since
            // a built message is also its own OrBuilder.
            return appAliance_;
        }
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        public int getAppAlianceCount() {
            // An empty list gives 0 here, which matches a message in which field 1 never appeared
            // on the wire.
            return appAliance_.size();
        }
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        public MsgAppAliance getAppAliance(int index) {
            // Follows the List contract: an index outside 0 to size minus 1 throws
            // IndexOutOfBoundsException.
            return appAliance_.get(index);
        }
        /**
         * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
         */
        public MsgAppAlianceOrBuilder getAppAlianceOrBuilder(
                int index) {
            return appAliance_.get(index);
        }

        /**
         * Called only for the default instance. A message from a builder gets its list from
         * buildPartial instead.
         */
        private void initFields() {
            appAliance_ = Collections.emptyList();
        }
        /**
         * Memo for isInitialized: -1 means not yet computed, 1 means true, 0 means false. No field
         * here is required, so the first call stores 1 and every later call returns true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computed first so that every nested entry has memoized its own size. writeMessage
            // needs each entry's length before it writes the entry's bytes, and this call warms
            // those caches in one pass.
            getSerializedSize();
            // Each entry is written as field 1, length-delimited, in list order. An empty list
            // writes no field-1 bytes at all, and parsing such output gives back an empty list.
            for (int i = 0; i < appAliance_.size(); i++) {
                output.writeMessage(1, appAliance_.get(i));
            }
            // Fields that an earlier parse did not recognise are written after the known ones, so
            // they survive a read-and-write round trip.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sums the encoded size of every entry plus the unknown fields. computeMessageSize(1, m)
         * is one tag byte, the varint length and m's own size; two entries of 20 bytes each give
         * (1 + 1 + 20) * 2 = 44 bytes. A length of 128 or more needs two varint bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < appAliance_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, appAliance_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            // Caching is valid because a built message never changes after buildPartial, so the
            // size computed once stays correct for every later write.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed serial version for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Delegates the object that Java serialization writes to the GeneratedMessage
            // superclass.
            return super.writeReplace();
        }

        public static MsgAppAlianceList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload follows the same path: a fresh builder, mergeFrom on the
            // input, then buildParsed. Because isInitialized always returns true here, errors come
            // only from malformed input and never from missing fields.
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static MsgAppAlianceList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static MsgAppAlianceList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static MsgAppAlianceList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static MsgAppAlianceList parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static MsgAppAlianceList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads one length-prefixed message. It returns null when mergeDelimitedFrom reports that
         * the stream ended before any length prefix, so a caller can loop until it gets null to
         * read a run of messages.
         */
        public static MsgAppAlianceList parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static MsgAppAlianceList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Same as the overload above, but resolves extensions through the given registry while
            // parsing.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static MsgAppAlianceList parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static MsgAppAlianceList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Each call returns a new, independent, empty builder.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies the prototype into a new builder through mergeFrom. Passing the default instance
         * returns an empty builder, because of the identity shortcut in mergeFrom.
         */
        public static Builder newBuilder(MsgAppAlianceList prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Used by the library when this message is a field of another message's builder. The
         * parent is stored so that changes here can be reported upward through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code com.alvinor.wifi.probuffer.portal.MsgAppAlianceList}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements MsgAppAlianceListOrBuilder {
            /**
             * Builder for MsgAppAlianceList. It keeps the entries in either a plain list or a
             * RepeatedFieldBuilder, never both, and every accessor checks appAlianceBuilder_ to
             * pick the one in use.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_fieldAccessorTable;
            }

            // Construct using com.alvinor.wifi.probuffer.portal.MEAppAliance.MsgAppAlianceList.newBuilder()
            private Builder() {
                // When the library's alwaysUseFieldBuilders flag is set, the list starts out in
                // RepeatedFieldBuilder mode instead of plain-list mode.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    // Creating the field builder here moves the still-empty list into it and sets
                    // appAliance_ to null.
                    getAppAlianceFieldBuilder();
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears the superclass state first, then the field. In plain-list mode it goes back
             * to the shared empty list with the ownership bit cleared; in field-builder mode it
             * empties the RepeatedFieldBuilder, which stays in use.
             */
            public Builder clear() {
                super.clear();
                if (appAlianceBuilder_ == null) {
                    appAliance_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    appAlianceBuilder_.clear();
                }
                return this;
            }

            /**
             * Copies through buildPartial, which clears this builder's ownership bit. The clone
             * and this builder then share one unmodifiable list until either of them changes it,
             * and that change makes a private copy first.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MsgAppAlianceList.getDescriptor();
            }

            public MsgAppAlianceList getDefaultInstanceForType() {
                return MsgAppAlianceList.getDefaultInstance();
            }

            /**
             * Like buildPartial, but throws if the result reports itself uninitialized. With no
             * required fields that check always passes, so build and buildPartial give the same
             * result here.
             */
            public MsgAppAlianceList build() {
                MsgAppAlianceList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used by the parse methods. It turns an uninitialized result into an
             * InvalidProtocolBufferException, which they declare, rather than an unchecked
             * exception.
             */
            private MsgAppAlianceList buildParsed()
                    throws InvalidProtocolBufferException {
                MsgAppAlianceList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Hands this builder's current list to a new message. The builder can still be used
             * afterwards, because the list is handed over as unmodifiable and the builder gives up
             * ownership of it.
             */
            public MsgAppAlianceList buildPartial() {
                MsgAppAlianceList result = new MsgAppAlianceList(this);
                int from_bitField0_ = bitField0_;
                if (appAlianceBuilder_ == null) {
                    // Bit 0x1 set means appAliance_ is a private ArrayList of this builder.
                    // Wrapping it and clearing the bit means the next add or set copies it into a
                    // new list, so the message just built never sees later changes.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        appAliance_ = Collections.unmodifiableList(appAliance_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.appAliance_ = appAliance_;
                } else {
                    // In field-builder mode the RepeatedFieldBuilder produces the list of entry
                    // messages, building any nested builders it holds.
                    result.appAliance_ = appAlianceBuilder_.build();
                }
                // Lets the library reset its change tracking, so that a later change reports to
                // the parent builder again.
                onBuilt();
                return result;
            }

            /**
             * Typed merge for this message class. Any other Message goes to the superclass's
             * descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MsgAppAlianceList) {
                    return mergeFrom((MsgAppAlianceList)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends the other message's entries after this builder's own entries and merges its
             * unknown fields. Entries are never deduplicated.
             */
            public Builder mergeFrom(MsgAppAlianceList other) {
                if (other == MsgAppAlianceList.getDefaultInstance()) return this;
                if (appAlianceBuilder_ == null) {
                    if (!other.appAliance_.isEmpty()) {
                        // When this side is empty it adopts the other message's list without
                        // copying and clears the ownership bit. For example, if the other has 3
                        // entries, this builder shares them, and a fourth add first copies them
                        // into a new ArrayList of 4, leaving the other message unchanged.
                        if (appAliance_.isEmpty()) {
                            appAliance_ = other.appAliance_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // When both sides have entries, it makes this list private and
                            // appends. Two existing entries plus three merged ones give five, in
                            // that order.
                            ensureAppAlianceIsMutable();
                            appAliance_.addAll(other.appAliance_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.appAliance_.isEmpty()) {
                        // An empty RepeatedFieldBuilder is dropped so that the other message's
                        // list can be adopted without copying. It is recreated at once only when
                        // the alwaysUseFieldBuilders flag demands it, which restores field-builder
                        // mode.
                        if (appAlianceBuilder_.isEmpty()) {
                            appAlianceBuilder_.dispose();
                            appAlianceBuilder_ = null;
                            appAliance_ = other.appAliance_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            appAlianceBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getAppAlianceFieldBuilder() : null;
                        } else {
                            appAlianceBuilder_.addAllMessages(other.appAliance_);
                        }
                    }
                }
                // Unknown fields are merged too, so bytes that the other message kept without
                // recognising them are not lost.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * No required fields exist in this type, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until input ends and appends one entry for each field-1 record. Entries
             * already in the builder are kept, so parsing into a non-empty builder extends its
             * list.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Starts from the existing unknown fields so that repeated merges keep earlier
                // ones. The collected set is stored back only on the two return paths, so an
                // IOException thrown mid-parse leaves the builder's unknown fields as they were,
                // while entries already appended stay.
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which is the normal way out of
                        // the loop.
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        default: {
                            // parseUnknownField keeps any unrecognised field in unknownFields. It
                            // returns false on an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Each occurrence adds
                        // one entry, so three such records give three entries in stream order.
                        case 10: {
                            MsgAppAliance.Builder subBuilder = MsgAppAliance.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            // buildPartial is used because the entry type has no required fields.
                            // addAppAliance then routes the entry to the plain list or the field
                            // builder, whichever is in use.
                            addAppAliance(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            /**
             * Only bit 0x1 is used. It records that appAliance_ is a mutable ArrayList owned by
             * this builder. When it is clear, the list may be shared: the empty list, another
             * message's list, or one already given to a built message.
             */
            private int bitField0_;

            // repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;
            private List<MsgAppAliance> appAliance_ =
                    Collections.emptyList();
            /**
             * Copy-on-write guard: the first change after a share copies the elements into a new
             * ArrayList and takes ownership. Later changes reuse that list until buildPartial or a
             * merge clears the bit again.
             */
            private void ensureAppAlianceIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    appAliance_ = new ArrayList<MsgAppAliance>(appAliance_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until something asks for nested builders. Once it is set, appAliance_ is null,
             * and every accessor below must take the branch that uses this field builder.
             */
            private RepeatedFieldBuilder<
                    MsgAppAliance, MsgAppAliance.Builder, MsgAppAlianceOrBuilder> appAlianceBuilder_;

            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public List<MsgAppAliance> getAppAlianceList() {
                // In plain-list mode it returns an unmodifiable view over the current backing list
                // rather than a copy, so callers cannot change the builder through it.
                if (appAlianceBuilder_ == null) {
                    return Collections.unmodifiableList(appAliance_);
                } else {
                    return appAlianceBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public int getAppAlianceCount() {
                // Counts from whichever storage is active, so the result is the same in either
                // mode.
                if (appAlianceBuilder_ == null) {
                    return appAliance_.size();
                } else {
                    return appAlianceBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public MsgAppAliance getAppAliance(int index) {
                if (appAlianceBuilder_ == null) {
                    return appAliance_.get(index);
                } else {
                    return appAlianceBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder setAppAliance(
                    int index, MsgAppAliance value) {
                // In plain-list mode a null value is rejected with NullPointerException before
                // anything changes. Otherwise the list is made private and the entry at index is
                // replaced, so the index must already exist.
                if (appAlianceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppAlianceIsMutable();
                    appAliance_.set(index, value);
                    onChanged();
                } else {
                    appAlianceBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder setAppAliance(
                    int index, MsgAppAliance.Builder builderForValue) {
                // The given builder is built at once, so later edits to builderForValue do not
                // reach this list. A null builderForValue throws when build is called on it.
                if (appAlianceBuilder_ == null) {
                    ensureAppAlianceIsMutable();
                    appAliance_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    appAlianceBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder addAppAliance(MsgAppAliance value) {
                // Appends one entry at the end. In plain-list mode a null value is rejected before
                // the list is copied or changed.
                if (appAlianceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppAlianceIsMutable();
                    appAliance_.add(value);
                    onChanged();
                } else {
                    appAlianceBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder addAppAliance(
                    int index, MsgAppAliance value) {
                // Inserts at index and shifts later entries right. Index may range from 0 to the
                // current size, where the size itself means append.
                if (appAlianceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppAlianceIsMutable();
                    appAliance_.add(index, value);
                    onChanged();
                } else {
                    appAlianceBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder addAppAliance(
                    MsgAppAliance.Builder builderForValue) {
                // Builds the given builder once and appends the resulting snapshot.
                if (appAlianceBuilder_ == null) {
                    ensureAppAlianceIsMutable();
                    appAliance_.add(builderForValue.build());
                    onChanged();
                } else {
                    appAlianceBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder addAppAliance(
                    int index, MsgAppAliance.Builder builderForValue) {
                // Same as addAppAliance(int, MsgAppAliance), but takes a builder and appends a
                // snapshot built from it.
                if (appAlianceBuilder_ == null) {
                    ensureAppAlianceIsMutable();
                    appAliance_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    appAlianceBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder addAllAppAliance(
                    Iterable<? extends MsgAppAliance> values) {
                // Appends every element of values in iteration order, making the list private
                // first so that a shared list is never changed.
                if (appAlianceBuilder_ == null) {
                    ensureAppAlianceIsMutable();
                    GeneratedMessage.Builder.addAll(
                            values, appAliance_);
                    onChanged();
                } else {
                    appAlianceBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder clearAppAliance() {
                // Plain-list mode goes back to the shared empty list without copying.
                // Field-builder mode empties the RepeatedFieldBuilder but keeps it in use.
                if (appAlianceBuilder_ == null) {
                    appAliance_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    appAlianceBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public Builder removeAppAliance(int index) {
                // Even a removal first makes the list private, so a list shared with a built
                // message keeps all its entries.
                if (appAlianceBuilder_ == null) {
                    ensureAppAlianceIsMutable();
                    appAliance_.remove(index);
                    onChanged();
                } else {
                    appAlianceBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public MsgAppAliance.Builder getAppAlianceBuilder(
                    int index) {
                // Switches the builder to field-builder mode for good, if it was not already.
                // Edits made through the returned nested builder then appear in this builder's
                // list and in what buildPartial returns.
                return getAppAlianceFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public MsgAppAlianceOrBuilder getAppAlianceOrBuilder(
                    int index) {
                // Returns a message in plain-list mode, and a message or a live nested builder in
                // field-builder mode.
                if (appAlianceBuilder_ == null) {
                    return appAliance_.get(index);  } else {
                    return appAlianceBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public List<? extends MsgAppAlianceOrBuilder>
            getAppAlianceOrBuilderList() {
                // Same mode choice as getAppAlianceList, but in field-builder mode the elements
                // may be builders rather than built messages.
                if (appAlianceBuilder_ != null) {
                    return appAlianceBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(appAliance_);
                }
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public MsgAppAliance.Builder addAppAlianceBuilder() {
                // Appends a new entry that starts as the default instance and returns its builder
                // for filling in. This also forces field-builder mode.
                return getAppAlianceFieldBuilder().addBuilder(
                        MsgAppAliance.getDefaultInstance());
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public MsgAppAliance.Builder addAppAlianceBuilder(
                    int index) {
                // Like addAppAlianceBuilder(), but inserts the new entry at index instead of at
                // the end.
                return getAppAlianceFieldBuilder().addBuilder(
                        index, MsgAppAliance.getDefaultInstance());
            }
            /**
             * <code>repeated .com.alvinor.wifi.probuffer.portal.MsgAppAliance appAliance = 1;</code>
             */
            public List<MsgAppAliance.Builder>
            getAppAlianceBuilderList() {
                // Gives the nested builders for every entry, which forces field-builder mode.
                return getAppAlianceFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilder<
                    MsgAppAliance, MsgAppAliance.Builder, MsgAppAlianceOrBuilder>
            getAppAlianceFieldBuilder() {
                // Creates the RepeatedFieldBuilder on first use. It receives the current list,
                // whether this builder owns that list (bit 0x1, so it knows whether it may change
                // it in place), the parent used for change reports, and the current clean state.
                if (appAlianceBuilder_ == null) {
                    appAlianceBuilder_ = new RepeatedFieldBuilder<
                            MsgAppAliance, MsgAppAliance.Builder, MsgAppAlianceOrBuilder>(
                            appAliance_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    // The list now belongs to the field builder. Setting this to null keeps the
                    // rule that exactly one storage is in use, and any code that skipped the mode
                    // check would fail at once.
                    appAliance_ = null;
                }
                return appAlianceBuilder_;
            }
        }

        static {
            // Creates the shared default instance with an empty list. It runs when
            // MsgAppAlianceList is first loaded.
            defaultInstance = new MsgAppAlianceList(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only accessors shared by MsgAppAliance and its Builder. Each has* method reports
     * whether a field was set, and each get* method returns "" when it was not.
     */
    public interface MsgAppAlianceOrBuilder
            extends MessageOrBuilder {

        // optional string appid = 1;
        /**
         * <code>optional string appid = 1;</code>
         */
        boolean hasAppid();
        /**
         * <code>optional string appid = 1;</code>
         */
        String getAppid();

        // optional string appName = 2;
        /**
         * <code>optional string appName = 2;</code>
         */
        boolean hasAppName();
        /**
         * <code>optional string appName = 2;</code>
         */
        String getAppName();

        // optional string fileSize = 3;
        /**
         * <code>optional string fileSize = 3;</code>
         */
        boolean hasFileSize();
        /**
         * <code>optional string fileSize = 3;</code>
         */
        String getFileSize();

        // optional string downloadCnt = 4;
        /**
         * <code>optional string downloadCnt = 4;</code>
         */
        boolean hasDownloadCnt();
        /**
         * <code>optional string downloadCnt = 4;</code>
         */
        String getDownloadCnt();

        // optional string iconPath = 5;
        /**
         * <code>optional string iconPath = 5;</code>
         */
        boolean hasIconPath();
        /**
         * <code>optional string iconPath = 5;</code>
         */
        String getIconPath();

        // optional string downloadUrl = 6;
        /**
         * <code>optional string downloadUrl = 6;</code>
         */
        boolean hasDownloadUrl();
        /**
         * <code>optional string downloadUrl = 6;</code>
         */
        String getDownloadUrl();
    }
    /**
     * Protobuf type {@code com.alvinor.wifi.probuffer.portal.MsgAppAliance}
     */
    public static final class MsgAppAliance extends
            GeneratedMessage
            implements MsgAppAlianceOrBuilder {
        // Use MsgAppAliance.newBuilder() to construct.
        private MsgAppAliance(Builder builder) {
            // Builder path: buildPartial assigns all six values and the presence bits right after
            // this constructor returns.
            super(builder);
        }
        /**
         * Used only for the default instance, which then gets "" in every field from initFields.
         */
        private MsgAppAliance(boolean noInit) {}

        /**
         * Shared instance with every field unset and empty. mergeFrom compares against it by
         * identity and skips it.
         */
        private static final MsgAppAliance defaultInstance;
        public static MsgAppAliance getDefaultInstance() {
            return defaultInstance;
        }

        public MsgAppAliance getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns the descriptor set by the holder's static block; touching it forces that block
         * to run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_fieldAccessorTable;
        }

        /**
         * Presence bits: 0x01 appid, 0x02 appName, 0x04 fileSize, 0x08 downloadCnt, 0x10 iconPath,
         * 0x20 downloadUrl. Only set bits are written out.
         */
        private int bitField0_;
        // optional string appid = 1;
        public static final int APPID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. A parse stores the raw bytes, and the getters
         * below convert and cache on demand.
         */
        private Object appid_;
        /**
         * <code>optional string appid = 1;</code>
         */
        public boolean hasAppid() {
            // Presence comes from the bit, not the value. A field set to "" counts as present and
            // is serialized, while an unset field also reads as "".
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional string appid = 1;</code>
         */
        public String getAppid() {
            // Decodes stored bytes as UTF-8. It caches the String only when the bytes are valid
            // UTF-8. For invalid bytes the ByteString stays, so getAppidBytes and writeTo still
            // emit the original bytes instead of a lossy re-encoding.
            Object ref = appid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    appid_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string appid = 1;</code>
         */
        private ByteString getAppidBytes() {
            // Used by writeTo and getSerializedSize. It encodes a String once and keeps the
            // ByteString, so the size pass and the write pass do not both encode it.
            Object ref = appid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                appid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string appName = 2;
        public static final int APPNAME_FIELD_NUMBER = 2;
        /**
         * Field 2, held as a String or a ByteString, the same way as appid_.
         */
        private Object appName_;
        /**
         * <code>optional string appName = 2;</code>
         */
        public boolean hasAppName() {
            // Checks bit 0x02; an unset appName still reads as "".
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string appName = 2;</code>
         */
        public String getAppName() {
            // Same decode-and-cache rule as getAppid: the String replaces the stored bytes only
            // when they are valid UTF-8.
            Object ref = appName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    appName_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string appName = 2;</code>
         */
        private ByteString getAppNameBytes() {
            // Encodes and caches the bytes that writeTo and getSerializedSize use for field 2.
            Object ref = appName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                appName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string fileSize = 3;
        public static final int FILESIZE_FIELD_NUMBER = 3;
        /**
         * Field 3. Despite the name it is a string on the wire, so no numeric parsing happens
         * here.
         */
        private Object fileSize_;
        /**
         * <code>optional string fileSize = 3;</code>
         */
        public boolean hasFileSize() {
            // Checks bit 0x04.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string fileSize = 3;</code>
         */
        public String getFileSize() {
            // Decodes the stored bytes as UTF-8, caching the String only when they are valid.
            Object ref = fileSize_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    fileSize_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string fileSize = 3;</code>
         */
        private ByteString getFileSizeBytes() {
            // Gives the field-3 bytes for serialization, caching the encoded form.
            Object ref = fileSize_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                fileSize_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string downloadCnt = 4;
        public static final int DOWNLOADCNT_FIELD_NUMBER = 4;
        /**
         * Field 4, kept as text like the other fields; any numeric meaning is up to callers.
         */
        private Object downloadCnt_;
        /**
         * <code>optional string downloadCnt = 4;</code>
         */
        public boolean hasDownloadCnt() {
            // Checks bit 0x08.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string downloadCnt = 4;</code>
         */
        public String getDownloadCnt() {
            // Decodes the stored bytes as UTF-8, caching the String only when they are valid.
            Object ref = downloadCnt_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    downloadCnt_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string downloadCnt = 4;</code>
         */
        private ByteString getDownloadCntBytes() {
            // Gives the field-4 bytes for serialization, caching the encoded form.
            Object ref = downloadCnt_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                downloadCnt_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string iconPath = 5;
        public static final int ICONPATH_FIELD_NUMBER = 5;
        /**
         * Field 5, held as a String or a ByteString.
         */
        private Object iconPath_;
        /**
         * <code>optional string iconPath = 5;</code>
         */
        public boolean hasIconPath() {
            // Checks bit 0x10, which is 16, the fifth bit.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string iconPath = 5;</code>
         */
        public String getIconPath() {
            // Decodes the stored bytes as UTF-8, caching the String only when they are valid.
            Object ref = iconPath_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    iconPath_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string iconPath = 5;</code>
         */
        private ByteString getIconPathBytes() {
            // Gives the field-5 bytes for serialization, caching the encoded form.
            Object ref = iconPath_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                iconPath_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string downloadUrl = 6;
        public static final int DOWNLOADURL_FIELD_NUMBER = 6;
        /**
         * Field 6, held as a String or a ByteString.
         */
        private Object downloadUrl_;
        /**
         * <code>optional string downloadUrl = 6;</code>
         */
        public boolean hasDownloadUrl() {
            // Checks bit 0x20, which is 32, the sixth and highest bit in use.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string downloadUrl = 6;</code>
         */
        public String getDownloadUrl() {
            // Decodes the stored bytes as UTF-8, caching the String only when they are valid.
            Object ref = downloadUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    downloadUrl_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string downloadUrl = 6;</code>
         */
        private ByteString getDownloadUrlBytes() {
            // Gives the field-6 bytes for serialization, caching the encoded form.
            Object ref = downloadUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                downloadUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Run only for the default instance, so that its getters return "" rather than null.
         */
        private void initFields() {
            appid_ = "";
            appName_ = "";
            fileSize_ = "";
            downloadCnt_ = "";
            iconPath_ = "";
            downloadUrl_ = "";
        }
        /**
         * Memo for isInitialized, with the same -1, 0 and 1 encoding as in MsgAppAlianceList. No
         * field is required, so the result is always true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called first so that every present field's bytes are encoded and cached before
            // writing starts.
            getSerializedSize();
            // Fields are written in number order, 1 to 6. A field whose bit is clear is skipped
            // entirely, even though its getter returns "".
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getAppidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getAppNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getFileSizeBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getDownloadCntBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getIconPathBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getDownloadUrlBytes());
            }
            // Unknown fields go last so that they round-trip unchanged.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Adds computeBytesSize for each present field: one tag byte, a varint length and the
         * bytes. Only appid "abc" set gives 1 + 1 + 3 = 5. A 200-byte downloadUrl adds 1 + 2 + 200
         * = 203, since a length of 128 or more takes two varint bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getAppidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getAppNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getFileSizeBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getDownloadCntBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getIconPathBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getDownloadUrlBytes());
            }
            size += getUnknownFields().getSerializedSize();
            // Caching is valid because a built message is immutable. The lazy String/ByteString
            // swaps in the getters do not change the encoded bytes.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MsgAppAliance parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload builds a fresh builder, merges the input and calls
            // buildParsed. Only malformed input can make them throw.
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static MsgAppAliance parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static MsgAppAliance parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static MsgAppAliance parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static MsgAppAliance parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static MsgAppAliance parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null when the stream is already at its end before a length prefix, which a
         * caller can use to stop a read loop.
         */
        public static MsgAppAliance parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static MsgAppAliance parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Same as above, with extension lookup through the given registry.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static MsgAppAliance parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static MsgAppAliance parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies the prototype's set fields and unknown fields into a new builder. Fields that are
         * unset in the prototype stay unset.
         */
        public static Builder newBuilder(MsgAppAliance prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // The parent builder is kept so that edits here can report upward when this message is
            // nested in another builder.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code com.alvinor.wifi.probuffer.portal.MsgAppAliance}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements MsgAppAlianceOrBuilder {
            /**
             * Builder for MsgAppAliance, with its own presence bits and value fields that mirror
             * the message's.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MEAppAliance.internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_fieldAccessorTable;
            }

            // Construct using com.alvinor.wifi.probuffer.portal.MEAppAliance.MsgAppAliance.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // No field of this type is a message, so there is no nested builder to create even
                // when the flag is set.
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every value to "" and clears its presence bit, so a later build writes no
             * fields except any unknown fields left by the superclass's clear.
             */
            public Builder clear() {
                super.clear();
                appid_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                appName_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                fileSize_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                downloadCnt_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                iconPath_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                downloadUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Copies through a built snapshot. String and ByteString values are immutable, so
             * sharing them between the two builders is harmless.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MsgAppAliance.getDescriptor();
            }

            public MsgAppAliance getDefaultInstanceForType() {
                return MsgAppAliance.getDefaultInstance();
            }

            /**
             * Never throws for this type, since isInitialized always returns true.
             */
            public MsgAppAliance build() {
                MsgAppAliance result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The parse variant of build: a failed initialization check would become an
             * InvalidProtocolBufferException.
             */
            private MsgAppAliance buildParsed()
                    throws InvalidProtocolBufferException {
                MsgAppAliance result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies each presence bit and each value into a new message. Values are copied even
             * when their bit is clear, so unset fields carry "" from the builder's field
             * initializers. A builder with appid and iconPath set has bits 0x01 | 0x10 = 0x11, and
             * so does the result.
             */
            public MsgAppAliance buildPartial() {
                MsgAppAliance result = new MsgAppAliance(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.appid_ = appid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.appName_ = appName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.fileSize_ = fileSize_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.downloadCnt_ = downloadCnt_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.iconPath_ = iconPath_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.downloadUrl_ = downloadUrl_;
                // The bits are assigned after all values, so the result's presence flags match
                // exactly the fields set in this builder.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed merge for this message class. Any other Message is merged by the superclass
             * through the descriptor.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MsgAppAliance) {
                    return mergeFrom((MsgAppAliance)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites only the fields that are present in the other message; the last writer
             * wins. Merging another message with only appName "b" into a builder holding appid "a"
             * and appName "x" gives appid "a" and appName "b".
             */
            public Builder mergeFrom(MsgAppAliance other) {
                if (other == MsgAppAliance.getDefaultInstance()) return this;
                if (other.hasAppid()) {
                    // getAppid decodes any stored bytes to a String, so the merged value always
                    // lands here as a String, and the String setter rejects null.
                    setAppid(other.getAppid());
                }
                if (other.hasAppName()) {
                    setAppName(other.getAppName());
                }
                if (other.hasFileSize()) {
                    setFileSize(other.getFileSize());
                }
                if (other.hasDownloadCnt()) {
                    setDownloadCnt(other.getDownloadCnt());
                }
                if (other.hasIconPath()) {
                    setIconPath(other.getIconPath());
                }
                if (other.hasDownloadUrl()) {
                    setDownloadUrl(other.getDownloadUrl());
                }
                // Unknown fields from the other message are added to this builder's own.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until input ends. Known fields are stored as raw ByteString without
             * checking UTF-8; decoding waits until a getter asks for it. If a field appears twice,
             * the later value replaces the earlier one.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                        }
                        // Tag = field number << 3 | 2 for length-delimited data: 10 is field 1, 18
                        // is 2, 26 is 3, 34 is 4, 42 is 5, and 50 is field 6.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            appid_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            appName_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            fileSize_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            downloadCnt_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            iconPath_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            downloadUrl_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            /**
             * Presence bits, with the same layout as in the message (0x01 for appid up to 0x20 for
             * downloadUrl). buildPartial copies them one by one.
             */
            private int bitField0_;

            // optional string appid = 1;
            private Object appid_ = "";
            /**
             * <code>optional string appid = 1;</code>
             */
            public boolean hasAppid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>optional string appid = 1;</code>
             */
            public String getAppid() {
                // Unlike the message getter, this one caches the decoded String whether or not the
                // bytes were valid UTF-8, so a later build carries the decoded String rather than
                // the raw bytes.
                Object ref = appid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    appid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string appid = 1;</code>
             */
            public Builder setAppid(String value) {
                // null is rejected before any state changes, and setting "" still marks the field
                // present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                appid_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string appid = 1;</code>
             */
            public Builder clearAppid() {
                // Clears the presence bit and restores the default instance's value, which is "",
                // so the field is left out of the next build's encoding.
                bitField0_ = (bitField0_ & ~0x00000001);
                appid_ = getDefaultInstance().getAppid();
                onChanged();
                return this;
            }
            /**
             * <code>optional string appid = 1;</code>
             */
            void setAppid(ByteString value) {
                // Package-level setter for raw bytes. It does no null or UTF-8 check and stores
                // the bytes as they are.
                bitField0_ |= 0x00000001;
                appid_ = value;
                onChanged();
            }

            // optional string appName = 2;
            private Object appName_ = "";
            /**
             * <code>optional string appName = 2;</code>
             */
            public boolean hasAppName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <code>optional string appName = 2;</code>
             */
            public String getAppName() {
                // Decodes and caches the String without a UTF-8 validity check, as getAppid does
                // in this builder.
                Object ref = appName_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    appName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string appName = 2;</code>
             */
            public Builder setAppName(String value) {
                // Rejects null, then marks field 2 present with bit 0x02.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                appName_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string appName = 2;</code>
             */
            public Builder clearAppName() {
                // Clears bit 0x02 and resets the value to "".
                bitField0_ = (bitField0_ & ~0x00000002);
                appName_ = getDefaultInstance().getAppName();
                onChanged();
                return this;
            }
            /**
             * <code>optional string appName = 2;</code>
             */
            void setAppName(ByteString value) {
                // Stores raw bytes for field 2 without any check.
                bitField0_ |= 0x00000002;
                appName_ = value;
                onChanged();
            }

            // optional string fileSize = 3;
            private Object fileSize_ = "";
            /**
             * <code>optional string fileSize = 3;</code>
             */
            public boolean hasFileSize() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional string fileSize = 3;</code>
             */
            public String getFileSize() {
                // Decodes and caches the String without a UTF-8 validity check.
                Object ref = fileSize_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    fileSize_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string fileSize = 3;</code>
             */
            public Builder setFileSize(String value) {
                // Rejects null, then marks field 3 present with bit 0x04.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                fileSize_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string fileSize = 3;</code>
             */
            public Builder clearFileSize() {
                // Clears bit 0x04 and resets the value to "".
                bitField0_ = (bitField0_ & ~0x00000004);
                fileSize_ = getDefaultInstance().getFileSize();
                onChanged();
                return this;
            }
            /**
             * <code>optional string fileSize = 3;</code>
             */
            void setFileSize(ByteString value) {
                // Stores raw bytes for field 3 without any check.
                bitField0_ |= 0x00000004;
                fileSize_ = value;
                onChanged();
            }

            // optional string downloadCnt = 4;
            private Object downloadCnt_ = "";
            /**
             * <code>optional string downloadCnt = 4;</code>
             */
            public boolean hasDownloadCnt() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * <code>optional string downloadCnt = 4;</code>
             */
            public String getDownloadCnt() {
                // Decodes and caches the String without a UTF-8 validity check.
                Object ref = downloadCnt_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    downloadCnt_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string downloadCnt = 4;</code>
             */
            public Builder setDownloadCnt(String value) {
                // Rejects null, then marks field 4 present with bit 0x08.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                downloadCnt_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string downloadCnt = 4;</code>
             */
            public Builder clearDownloadCnt() {
                // Clears bit 0x08 and resets the value to "".
                bitField0_ = (bitField0_ & ~0x00000008);
                downloadCnt_ = getDefaultInstance().getDownloadCnt();
                onChanged();
                return this;
            }
            /**
             * <code>optional string downloadCnt = 4;</code>
             */
            void setDownloadCnt(ByteString value) {
                // Stores raw bytes for field 4 without any check.
                bitField0_ |= 0x00000008;
                downloadCnt_ = value;
                onChanged();
            }

            // optional string iconPath = 5;
            private Object iconPath_ = "";
            /**
             * <code>optional string iconPath = 5;</code>
             */
            public boolean hasIconPath() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <code>optional string iconPath = 5;</code>
             */
            public String getIconPath() {
                // Decodes and caches the String without a UTF-8 validity check.
                Object ref = iconPath_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    iconPath_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string iconPath = 5;</code>
             */
            public Builder setIconPath(String value) {
                // Rejects null, then marks field 5 present with bit 0x10.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                iconPath_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string iconPath = 5;</code>
             */
            public Builder clearIconPath() {
                // Clears bit 0x10 and resets the value to "".
                bitField0_ = (bitField0_ & ~0x00000010);
                iconPath_ = getDefaultInstance().getIconPath();
                onChanged();
                return this;
            }
            /**
             * <code>optional string iconPath = 5;</code>
             */
            void setIconPath(ByteString value) {
                // Stores raw bytes for field 5 without any check.
                bitField0_ |= 0x00000010;
                iconPath_ = value;
                onChanged();
            }

            // optional string downloadUrl = 6;
            private Object downloadUrl_ = "";
            /**
             * <code>optional string downloadUrl = 6;</code>
             */
            public boolean hasDownloadUrl() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            /**
             * <code>optional string downloadUrl = 6;</code>
             */
            public String getDownloadUrl() {
                // Decodes and caches the String without a UTF-8 validity check.
                Object ref = downloadUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    downloadUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string downloadUrl = 6;</code>
             */
            public Builder setDownloadUrl(String value) {
                // Rejects null, then marks field 6 present with bit 0x20.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                downloadUrl_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string downloadUrl = 6;</code>
             */
            public Builder clearDownloadUrl() {
                // Clears bit 0x20 and resets the value to "".
                bitField0_ = (bitField0_ & ~0x00000020);
                downloadUrl_ = getDefaultInstance().getDownloadUrl();
                onChanged();
                return this;
            }
            /**
             * <code>optional string downloadUrl = 6;</code>
             */
            void setDownloadUrl(ByteString value) {
                // Stores raw bytes for field 6 without any check.
                bitField0_ |= 0x00000020;
                downloadUrl_ = value;
                onChanged();
            }
        }

        static {
            // Builds the shared default instance and fills every field with "". It runs when
            // MsgAppAliance is first loaded.
            defaultInstance = new MsgAppAliance(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Reflection state for both message types. These fields stay null until the assigner in the
     * static block below sets them, and every getDescriptor and internalGetFieldAccessorTable
     * above reads them.
     */
    private static Descriptors.Descriptor
            internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_fieldAccessorTable;

    /**
     * Gives the file-level descriptor that holds both message types, as built by the static block.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized file descriptor, split into string pieces joined with +. The library parses
        // it to recreate both message types and their fields, so it must match the accessors in
        // this class.
        String[] descriptorData = {
                "\n\022MEAppAliance.proto\022\037com.alvinor.wifi.prob" +
                        "uffer.portal\"W\n\021MsgAppAlianceList\022B\n\nap" +
                        "pAliance\030\001 \003(\0132..com.alvinor.wifi.probuffer" +
                        ".portal.MsgAppAliance\"}\n\rMsgAppAliance\022\r" +
                        "\n\005appid\030\001 \001(\t\022\017\n\007appName\030\002 \001(\t\022\020\n\010fileSi" +
                        "ze\030\003 \001(\t\022\023\n\013downloadCnt\030\004 \001(\t\022\020\n\biconPat" +
                        "h\030\005 \001(\t\022\023\n\013downloadUrl\030\006 \001(\tB\016B\014MEAppAli" +
                        "ance"
        };
        // Called back by the library once the file descriptor is built. It stores the root and
        // then picks message types by position, so index 0 must be MsgAppAlianceList and index 1
        // MsgAppAliance in the serialized data.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // The library joins each camel-case name with prefixes such as get and set
                        // to find methods reflectively, so "AppAliance" must match the method
                        // names of MsgAppAlianceList and its Builder.
                        internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAlianceList_descriptor,
                                new String[] { "AppAliance", },
                                MsgAppAlianceList.class,
                                MsgAppAlianceList.Builder.class);
                        internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        // The six names must follow field-number order and match the getters and
                        // setters above; renaming a method without updating its name here breaks
                        // reflective access.
                        internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_alvinor_wifi_probuffer_portal_MsgAppAliance_descriptor,
                                new String[] { "Appid", "AppName", "FileSize", "DownloadCnt", "IconPath", "DownloadUrl", },
                                MsgAppAliance.class,
                                MsgAppAliance.Builder.class);
                        // No extensions are declared, so no registry is needed after assignment.
                        return null;
                    }
                };
        // Builds the descriptor with an empty dependency array, meaning this file imports no other
        // descriptor files, and then hands the result to the assigner above.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
    }
}
