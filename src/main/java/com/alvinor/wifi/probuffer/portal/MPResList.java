/*
 * Defines two protocol buffer messages and their builders: MsgResList, which holds an ordered
 * repeated field of MsgResInfo records, and MsgResInfo, a flat record of sixteen optional fields,
 * fourteen of them strings and two int32. Each message is immutable once built. It is made by a
 * Builder whose setters record field presence in a bit mask, and buildPartial copies that state
 * into a new message. Parsing always goes through a fresh builder's mergeFrom followed by
 * buildParsed. Serialization goes through getSerializedSize and writeTo, which share a memoized
 * size. A static block in the outer class builds the descriptors and reflection tables that both
 * messages read through their getDescriptor and internalGetFieldAccessorTable methods.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Outer holder class for both message types, their read-only interfaces and the shared descriptor
 * state; the private constructor means it is never instantiated.
 */
public  final class MPResList {
  private MPResList() {}
  /**
   * Leaves the registry unchanged; kept so callers can register this file's extensions the same
   * way as for any other protocol buffer file.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Immutable list message whose only field, number 1, is a repeated MsgResInfo; instances come
   * only from its Builder or from the static default instance.
   */
  public static final class MsgResList extends
      GeneratedMessage
      implements MsgResListOrBuilder {
    // Use MsgResList.newBuilder() to construct.
    private MsgResList(Builder builder) {
      // The base class takes the builder's unknown fields; list_ is not set here but assigned by
      // Builder.buildPartial right after construction.
      super(builder);
    }
    /**
     * Used only to make the default instance; list_ stays null until the static block calls
     * initFields.
     */
    private MsgResList(boolean noInit) {}
    
    /**
     * Shared empty instance with an empty list, returned by getDefaultInstance and compared by
     * identity in Builder.mergeFrom to skip no-op merges.
     */
    private static final MsgResList defaultInstance;
    public static MsgResList getDefaultInstance() {
      return defaultInstance;
    }
    
    public MsgResList getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Returns the descriptor set by the outer class's static initializer, so it is non-null only
     * after that block has run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_descriptor;
    }
    
    /**
     * Supplies the reflection table that lets the base class read and write the list field by
     * name.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_fieldAccessorTable;
    }
    
    // repeated .com.alvinor.wifi.probuffer.portal.MsgResInfo list = 1;
    public static final int LIST_FIELD_NUMBER = 1;
    /**
     * In a built message this is either an unmodifiable list from the builder or the list produced
     * by a RepeatedFieldBuilder; the default instance holds an empty list.
     */
    private List<MsgResInfo> list_;
    /**
     * Returns the stored list itself, not a copy; callers cannot add to it because buildPartial
     * only hands over unmodifiable lists.
     */
    public List<MsgResInfo> getListList() {
      return list_;
    }
    /**
     * The same list viewed through the read interface, which works because every MsgResInfo also
     * implements MsgResInfoOrBuilder.
     */
    public List<? extends MsgResInfoOrBuilder> 
        getListOrBuilderList() {
      return list_;
    }
    public int getListCount() {
      return list_.size();
    }
    /**
     * Delegates to List.get, so an index outside 0 to getListCount() minus 1 throws
     * IndexOutOfBoundsException.
     */
    public MsgResInfo getList(int index) {
      return list_.get(index);
    }
    public MsgResInfoOrBuilder getListOrBuilder(
        int index) {
      return list_.get(index);
    }
    
    /**
     * Gives the default instance an empty list so its getters never see null.
     */
    private void initFields() {
      list_ = java.util.Collections.emptyList();
    }
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // The message has no required fields, so the check has nothing to verify and always stores
      // and returns true.
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes each element as field 1, length-delimited, in list order, then the unknown fields; an
     * empty list writes only the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills this message's size memo first; through computeMessageSize that also fills each
      // element's memo, so the length prefixes written below reuse cached sizes rather than
      // walking the elements again.
      getSerializedSize();
      for (int i = 0; i < list_.size(); i++) {
        output.writeMessage(1, list_.get(i));
      }
      // Unknown fields read during parsing are written back after the known ones, so data from
      // other field numbers survives a parse and re-serialize.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached byte count of the serialized form; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums the tag, length prefix and body of each element plus the unknown fields. For example,
     * one element whose own size is 5 adds 1 tag byte, 1 length byte and 5, giving 7.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      for (int i = 0; i < list_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, list_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      // Storing the sum means every later call returns it without recomputing; the message's
      // fields are not reassigned after buildPartial, so the value stays valid.
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Hands Java serialization to the superclass's replacement object instead of serializing the
     * fields directly.
     */
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload uses the same steps: a fresh builder merges the whole input, then
     * buildParsed turns it into a message.
     */
    public static MsgResList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static MsgResList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static MsgResList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static MsgResList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static MsgResList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static MsgResList parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null when the stream is already at its end.
     */
    public static MsgResList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static MsgResList parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static MsgResList parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static MsgResList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Builders are created only through this factory or the parent-aware overload below.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding a copy of the prototype's elements and unknown fields, which later
     * edits can change without touching the prototype.
     */
    public static Builder newBuilder(MsgResList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Creates a builder tied to a parent builder, so its changes are reported upward through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of MsgResList. The list is kept in one of three states: a shared
     * read-only list with bit 0 clear, a builder-owned ArrayList with bit 0 set, or a
     * RepeatedFieldBuilder in listBuilder_ with list_ set to null.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MsgResListOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_fieldAccessorTable;
      }
      
      // Construct using com.alvinor.wifi.probuffer.portal.MPResList.MsgResList.newBuilder()
      private Builder() {
        // May switch straight to the field-builder state, depending on a library-wide flag.
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the base class's alwaysUseFieldBuilders flag is set, the list is moved into a
       * RepeatedFieldBuilder at construction; otherwise that switch waits until a nested builder
       * is first asked for.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getListFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Empties the list in whichever state it is in; once listBuilder_ exists, clearing never
       * returns to the plain-list state.
       */
      public Builder clear() {
        super.clear();
        if (listBuilder_ == null) {
          list_ = java.util.Collections.emptyList();
          // Clearing bit 0 marks the empty list as not owned, so the next add copies it into a new
          // ArrayList first.
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          listBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Builds a snapshot and merges it into a new builder; because buildPartial freezes list_,
       * the clone and this builder never share a list that either can change in place.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MsgResList.getDescriptor();
      }
      
      public MsgResList getDefaultInstanceForType() {
        return MsgResList.getDefaultInstance();
      }
      
      /**
       * Checks the built message with isInitialized; this message has no required fields, so no
       * exception is thrown here.
       */
      public MsgResList build() {
        MsgResList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same as build, but any uninitialized result would be reported as
       * InvalidProtocolBufferException, the checked exception the parse methods declare.
       */
      private MsgResList buildParsed()
          throws InvalidProtocolBufferException {
        MsgResList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Creates the message and hands it the current list. After this the builder can still be
       * changed without affecting the message.
       */
      public MsgResList buildPartial() {
        MsgResList result = new MsgResList(this);
        int from_bitField0_ = bitField0_;
        if (listBuilder_ == null) {
          // If the builder owns a mutable list, it is wrapped as unmodifiable and ownership is
          // given up, so the message gets a list no one can change and the next builder edit
          // copies it first.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            list_ = java.util.Collections.unmodifiableList(list_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          // The message and the builder now share the same read-only list object.
          result.list_ = list_;
        } else {
          // In the field-builder state, the RepeatedFieldBuilder builds each nested builder and
          // returns the resulting list of messages.
          result.list_ = listBuilder_.build();
        }
        // Tells the base builder a message has been built, so its next change is reported to any
        // parent again.
        onBuilt();
        return result;
      }
      
      /**
       * Any other message type falls back to the superclass's reflective merge, which matches
       * fields through the descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof MsgResList) {
          return mergeFrom((MsgResList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(MsgResList other) {
        // Merging the shared default instance would add nothing, so it is skipped by identity.
        if (other == MsgResList.getDefaultInstance()) return this;
        if (listBuilder_ == null) {
          if (!other.list_.isEmpty()) {
            // When this builder is empty it adopts the other message's list without copying. For
            // example, if the other has 3 elements, list_ becomes that list; a later addList
            // copies those 3 into a new ArrayList and appends a fourth.
            if (list_.isEmpty()) {
              list_ = other.list_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // A non-empty builder gets its own mutable list first, then the other's elements are
              // appended after its own.
              ensureListIsMutable();
              list_.addAll(other.list_);
            }
            onChanged();
          }
        } else {
          if (!other.list_.isEmpty()) {
            // An empty field builder is thrown away and the other's list is adopted directly, as
            // in the plain case; a field builder is recreated only when the library flag asks for
            // one.
            if (listBuilder_.isEmpty()) {
              listBuilder_.dispose();
              listBuilder_ = null;
              list_ = other.list_;
              bitField0_ = (bitField0_ & ~0x00000001);
              listBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getListFieldBuilder() : null;
            } else {
              // Otherwise the other's messages are appended to the field builder after the
              // existing entries.
              listBuilder_.addAllMessages(other.list_);
            }
          }
        }
        // Unknown fields of both messages are combined so none are lost in the merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tag after tag until end of input or an end-group tag; field 1 appends an element and
       * anything else is kept as an unknown field.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the builder's current unknown fields, so a merge adds to them rather than
        // replacing them.
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // readTag returns 0 at the end of the input, which ends the loop in the case below.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              // parseUnknownField stores the field and returns true, or returns false on an
              // end-group tag, which ends this message when it is nested inside a group.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 10 is field 1 shifted left three bits, 8, plus wire type 2 for length-delimited
            // data.
            case 10: {
              MsgResInfo.Builder subBuilder = MsgResInfo.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // Each occurrence of field 1 is built and appended, so elements keep their order on
              // the wire; buildPartial skips the initialization check.
              addList(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Bit 0 is set only while list_ is an ArrayList owned by this builder.
       */
      private int bitField0_;
      
      // repeated .com.alvinor.wifi.probuffer.portal.MsgResInfo list = 1;
      private List<MsgResInfo> list_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step: a shared or read-only list is copied into a fresh ArrayList, and bit 0
       * then records the ownership so later calls skip the copy.
       */
      private void ensureListIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          list_ = new ArrayList<MsgResInfo>(list_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Once created, this becomes the single owner of the elements and list_ is set to null, so
       * every accessor must check it first.
       */
      private RepeatedFieldBuilder<
          MsgResInfo, MsgResInfo.Builder, MsgResInfoOrBuilder> listBuilder_;
      
      /**
       * In the plain state, returns an unmodifiable view of list_, so callers cannot bypass the
       * builder to change it.
       */
      public List<MsgResInfo> getListList() {
        if (listBuilder_ == null) {
          return java.util.Collections.unmodifiableList(list_);
        } else {
          return listBuilder_.getMessageList();
        }
      }
      public int getListCount() {
        if (listBuilder_ == null) {
          return list_.size();
        } else {
          return listBuilder_.getCount();
        }
      }
      public MsgResInfo getList(int index) {
        if (listBuilder_ == null) {
          return list_.get(index);
        } else {
          return listBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the element at an existing index; null is rejected before the list is copied, so
       * a failed call leaves the builder unchanged.
       */
      public Builder setList(
          int index, MsgResInfo value) {
        if (listBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureListIsMutable();
          list_.set(index, value);
          onChanged();
        } else {
          listBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds the given builder at once, so later changes to that builder do not reach this list.
       */
      public Builder setList(
          int index, MsgResInfo.Builder builderForValue) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.set(index, builderForValue.build());
          onChanged();
        } else {
          listBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one element after rejecting null; in the plain state the list is first made
       * mutable.
       */
      public Builder addList(MsgResInfo value) {
        if (listBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureListIsMutable();
          list_.add(value);
          onChanged();
        } else {
          listBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at the index and shifts later elements right; the index may equal the current
       * count, which appends.
       */
      public Builder addList(
          int index, MsgResInfo value) {
        if (listBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureListIsMutable();
          list_.add(index, value);
          onChanged();
        } else {
          listBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * Appends a message built from the given builder at the moment of the call.
       */
      public Builder addList(
          MsgResInfo.Builder builderForValue) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.add(builderForValue.build());
          onChanged();
        } else {
          listBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addList(
          int index, MsgResInfo.Builder builderForValue) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.add(index, builderForValue.build());
          onChanged();
        } else {
          listBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Makes the list mutable and hands the copy of values into list_ to the base builder's
       * addAll.
       */
      public Builder addAllList(
          Iterable<? extends MsgResInfo> values) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          super.addAll(values, list_);
          onChanged();
        } else {
          listBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Goes back to a shared empty list instead of emptying the owned one, so a list already
       * handed to a built message is not touched.
       */
      public Builder clearList() {
        if (listBuilder_ == null) {
          list_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          listBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the element at the index and shifts later ones left; an out-of-range index throws.
       */
      public Builder removeList(int index) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.remove(index);
          onChanged();
        } else {
          listBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Asking for a nested builder switches this builder to the field-builder state for good.
       */
      public MsgResInfo.Builder getListBuilder(
          int index) {
        return getListFieldBuilder().getBuilder(index);
      }
      /**
       * Reads without forcing the field-builder state, returning either the stored message or the
       * live nested builder.
       */
      public MsgResInfoOrBuilder getListOrBuilder(
          int index) {
        if (listBuilder_ == null) {
          return list_.get(index);  } else {
          return listBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends MsgResInfoOrBuilder> 
           getListOrBuilderList() {
        if (listBuilder_ != null) {
          return listBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(list_);
        }
      }
      /**
       * Appends a new nested builder seeded from the empty MsgResInfo default instance and returns
       * it for the caller to fill in.
       */
      public MsgResInfo.Builder addListBuilder() {
        return getListFieldBuilder().addBuilder(
            MsgResInfo.getDefaultInstance());
      }
      public MsgResInfo.Builder addListBuilder(
          int index) {
        return getListFieldBuilder().addBuilder(
            index, MsgResInfo.getDefaultInstance());
      }
      public List<MsgResInfo.Builder> 
           getListBuilderList() {
        return getListFieldBuilder().getBuilderList();
      }
      /**
       * Moves the list into a RepeatedFieldBuilder, passing whether it is owned, the parent for
       * change notices, and the current clean flag.
       */
      private RepeatedFieldBuilder<
          MsgResInfo, MsgResInfo.Builder, MsgResInfoOrBuilder> 
          getListFieldBuilder() {
        if (listBuilder_ == null) {
          listBuilder_ = new RepeatedFieldBuilder<
              MsgResInfo, MsgResInfo.Builder, MsgResInfoOrBuilder>(
                  list_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // Setting list_ to null makes sure any later access goes through listBuilder_ and never
          // sees stale data.
          list_ = null;
        }
        return listBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:com.alvinor.wifi.probuffer.portal.MsgResList)
    }
    
    static {
      // Builds the shared default instance without a builder and gives it an empty list.
      defaultInstance = new MsgResList(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.alvinor.wifi.probuffer.portal.MsgResList)
  }
  
  /**
   * Read-only view shared by MsgResList and its Builder, so code can read either one without
   * building first.
   */
  public interface MsgResListOrBuilder
      extends MessageOrBuilder {
    
    // repeated .com.alvinor.wifi.probuffer.portal.MsgResInfo list = 1;
    List<MsgResInfo> getListList();
    MsgResInfo getList(int index);
    int getListCount();
    List<? extends MsgResInfoOrBuilder> 
        getListOrBuilderList();
    MsgResInfoOrBuilder getListOrBuilder(
        int index);
  }
  /**
   * Immutable record with sixteen optional fields. Field n keeps its presence in bit n minus 1 of
   * bitField0_, and string fields are held as a String or as raw ByteString until read.
   */
  public static final class MsgResInfo extends
      GeneratedMessage
      implements MsgResInfoOrBuilder {
    // Use MsgResInfo.newBuilder() to construct.
    private MsgResInfo(Builder builder) {
      super(builder);
    }
    /**
     * Used only for the default instance; fields are filled by initFields in the static block.
     */
    private MsgResInfo(boolean noInit) {}
    
    private static final MsgResInfo defaultInstance;
    public static MsgResInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    public MsgResInfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_fieldAccessorTable;
    }
    
    /**
     * Presence mask copied from the builder: bit n minus 1 is set when field n was set or parsed.
     * For example, id and isScan set gives 0x1 plus 0x800, which is 0x801.
     */
    private int bitField0_;
    // optional string id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or the ByteString read from the wire; the getters below convert
     * between the two and keep the last form.
     */
    private Object id_;
    /**
     * True only when field 1 was set or parsed, even if its value is the empty string.
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes as UTF-8 and keeps the String only if the bytes are valid; invalid
     * bytes stay stored so getIdBytes and writeTo send them back unchanged.
     */
    public String getId() {
      Object ref = id_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          id_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String as UTF-8 and keeps the bytes, so repeated serialization does not
     * re-encode.
     */
    private ByteString getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string status = 2;
    public static final int STATUS_FIELD_NUMBER = 2;
    private Object status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy decode and conditional caching as getId, for field 2.
     */
    public String getStatus() {
      Object ref = status_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          status_ = s;
        }
        return s;
      }
    }
    private ByteString getStatusBytes() {
      Object ref = status_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        status_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string resTime = 3;
    public static final int RESTIME_FIELD_NUMBER = 3;
    private Object resTime_;
    public boolean hasResTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Field 3 read the same way; the value is returned as stored text with no parsing of its
     * format.
     */
    public String getResTime() {
      Object ref = resTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          resTime_ = s;
        }
        return s;
      }
    }
    private ByteString getResTimeBytes() {
      Object ref = resTime_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        resTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string info = 4;
    public static final int INFO_FIELD_NUMBER = 4;
    private Object info_;
    public boolean hasInfo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Field 4, decoded lazily from bytes like the other string fields.
     */
    public String getInfo() {
      Object ref = info_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          info_ = s;
        }
        return s;
      }
    }
    private ByteString getInfoBytes() {
      Object ref = info_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        info_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string phone = 5;
    public static final int PHONE_FIELD_NUMBER = 5;
    private Object phone_;
    public boolean hasPhone() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Field 5, returned as text exactly as stored; no format is checked here.
     */
    public String getPhone() {
      Object ref = phone_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          phone_ = s;
        }
        return s;
      }
    }
    private ByteString getPhoneBytes() {
      Object ref = phone_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        phone_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string remark = 6;
    public static final int REMARK_FIELD_NUMBER = 6;
    private Object remark_;
    public boolean hasRemark() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getRemark() {
      Object ref = remark_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          remark_ = s;
        }
        return s;
      }
    }
    private ByteString getRemarkBytes() {
      Object ref = remark_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        remark_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string account = 7;
    public static final int ACCOUNT_FIELD_NUMBER = 7;
    private Object account_;
    public boolean hasAccount() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getAccount() {
      Object ref = account_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          account_ = s;
        }
        return s;
      }
    }
    private ByteString getAccountBytes() {
      Object ref = account_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        account_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string resAccount = 8;
    public static final int RESACCOUNT_FIELD_NUMBER = 8;
    private Object resAccount_;
    public boolean hasResAccount() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * Field 8, decoded lazily; invalid UTF-8 is decoded each time because it is not cached.
     */
    public String getResAccount() {
      Object ref = resAccount_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          resAccount_ = s;
        }
        return s;
      }
    }
    private ByteString getResAccountBytes() {
      Object ref = resAccount_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        resAccount_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string refused = 9;
    public static final int REFUSED_FIELD_NUMBER = 9;
    private Object refused_;
    public boolean hasRefused() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getRefused() {
      Object ref = refused_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          refused_ = s;
        }
        return s;
      }
    }
    private ByteString getRefusedBytes() {
      Object ref = refused_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        refused_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string address = 10;
    public static final int ADDRESS_FIELD_NUMBER = 10;
    private Object address_;
    public boolean hasAddress() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * Field 10, read through the same String or ByteString cache.
     */
    public String getAddress() {
      Object ref = address_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          address_ = s;
        }
        return s;
      }
    }
    private ByteString getAddressBytes() {
      Object ref = address_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        address_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string arriveTime = 11;
    public static final int ARRIVETIME_FIELD_NUMBER = 11;
    private Object arriveTime_;
    public boolean hasArriveTime() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * Field 11, kept as text and returned as it is.
     */
    public String getArriveTime() {
      Object ref = arriveTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          arriveTime_ = s;
        }
        return s;
      }
    }
    private ByteString getArriveTimeBytes() {
      Object ref = arriveTime_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        arriveTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 isScan = 12;
    public static final int ISSCAN_FIELD_NUMBER = 12;
    /**
     * Plain int field for field 12; 0 both when unset and when set to 0, so hasIsScan tells the
     * two apart.
     */
    private int isScan_;
    public boolean hasIsScan() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getIsScan() {
      return isScan_;
    }
    
    // optional string codeScan = 13;
    public static final int CODESCAN_FIELD_NUMBER = 13;
    private Object codeScan_;
    public boolean hasCodeScan() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public String getCodeScan() {
      Object ref = codeScan_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          codeScan_ = s;
        }
        return s;
      }
    }
    private ByteString getCodeScanBytes() {
      Object ref = codeScan_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        codeScan_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 isShopScanCode = 14;
    public static final int ISSHOPSCANCODE_FIELD_NUMBER = 14;
    /**
     * Plain int for field 14, with the same default of 0 and the same presence rule as isScan_.
     */
    private int isShopScanCode_;
    public boolean hasIsShopScanCode() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getIsShopScanCode() {
      return isShopScanCode_;
    }
    
    // optional string lat = 15;
    public static final int LAT_FIELD_NUMBER = 15;
    private Object lat_;
    public boolean hasLat() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * Field 15 is stored and returned as a string, not as a number.
     */
    public String getLat() {
      Object ref = lat_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          lat_ = s;
        }
        return s;
      }
    }
    private ByteString getLatBytes() {
      Object ref = lat_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        lat_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string lng = 16;
    public static final int LNG_FIELD_NUMBER = 16;
    private Object lng_;
    public boolean hasLng() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * Field 16, last of the string fields, using the same decode-and-cache logic.
     */
    public String getLng() {
      Object ref = lng_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          lng_ = s;
        }
        return s;
      }
    }
    private ByteString getLngBytes() {
      Object ref = lng_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        lng_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Sets the default instance's values: the empty string for every text field and 0 for the two
     * int fields.
     */
    private void initFields() {
      id_ = "";
      status_ = "";
      resTime_ = "";
      info_ = "";
      phone_ = "";
      remark_ = "";
      account_ = "";
      resAccount_ = "";
      refused_ = "";
      address_ = "";
      arriveTime_ = "";
      isScan_ = 0;
      codeScan_ = "";
      isShopScanCode_ = 0;
      lat_ = "";
      lng_ = "";
    }
    /**
     * No required fields here either, so once computed this is always 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes only the fields whose presence bit is set, in field-number order, then the unknown
     * fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size memo first; computing it converts string fields to ByteString, so the
      // getXBytes calls below reuse the cached bytes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getStatusBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getResTimeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getInfoBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getPhoneBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getRemarkBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getAccountBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getResAccountBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getRefusedBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getAddressBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getArriveTimeBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        // int32 is written as a varint, so a negative value takes 10 bytes while values from 0 to
        // 127 take 1.
        output.writeInt32(12, isScan_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getCodeScanBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(14, isShopScanCode_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(15, getLatBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        // Field 16 is the first one whose tag, 130, needs two varint bytes.
        output.writeBytes(16, getLngBytes());
      }
      // Unknown fields go last so data from unrecognised field numbers survives a round trip.
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Adds each present field's tag, length and bytes. For example, id set to a three-byte string
     * gives 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getStatusBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getResTimeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getInfoBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getPhoneBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getRemarkBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getAccountBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getResAccountBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getRefusedBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getAddressBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getArriveTimeBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        // An int32 field costs a tag byte plus the varint: isScan set to 5 adds 1 plus 1, which is
        // 2 bytes.
        size += CodedOutputStream
          .computeInt32Size(12, isScan_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(13, getCodeScanBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(14, isShopScanCode_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBytesSize(15, getLatBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        // Field 16 adds 2 tag bytes, so lng set to a one-byte string counts 2 plus 1 plus 1, which
        // is 4.
        size += CodedOutputStream
          .computeBytesSize(16, getLngBytes());
      }
      size += getUnknownFields().getSerializedSize();
      // Cached for every later call, including the one at the start of writeTo.
      memoizedSerializedSize = size;
      return size;
    }
    
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses a whole buffer through a fresh builder; fields missing from the input keep their
     * defaults and have their presence bits clear.
     */
    public static MsgResInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static MsgResInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static MsgResInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static MsgResInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static MsgResInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static MsgResInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when the stream is already at its end; otherwise reads one length-prefixed
     * message.
     */
    public static MsgResInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static MsgResInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static MsgResInfo parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static MsgResInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MsgResInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The new builder starts with the values and presence bits of only those fields present in
     * this message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of MsgResInfo. Each setter stores a value and sets its presence bit, and
     * each clear method restores the default and clears the bit.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MsgResInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_fieldAccessorTable;
      }
      
      // Construct using com.alvinor.wifi.probuffer.portal.MPResList.MsgResInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * MsgResInfo has no message-typed fields, so there is no nested field builder to create even
       * when the flag is set.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Each field's value and its bit are reset together; both are needed because buildPartial
       * copies values whether or not their bit is set.
       */
      public Builder clear() {
        super.clear();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        resTime_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        info_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        phone_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        remark_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        account_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        resAccount_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        refused_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        address_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        arriveTime_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        isScan_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        codeScan_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        isShopScanCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        lat_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        lng_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
      }
      
      /**
       * Copies through a built snapshot; the strings involved are immutable, so sharing them
       * between the two builders is harmless.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MsgResInfo.getDescriptor();
      }
      
      public MsgResInfo getDefaultInstanceForType() {
        return MsgResInfo.getDefaultInstance();
      }
      
      /**
       * No field is required, so the check passes and the built message is returned.
       */
      public MsgResInfo build() {
        MsgResInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private MsgResInfo buildParsed()
          throws InvalidProtocolBufferException {
        MsgResInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every value and rebuilds the presence mask bit by bit; the message and builder
       * share the same immutable String or ByteString objects, and later setter calls only
       * reassign the builder's fields.
       */
      public MsgResInfo buildPartial() {
        MsgResInfo result = new MsgResInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when its bit is clear; it is then the default, and the clear
        // bit makes hasId report false.
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.resTime_ = resTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.info_ = info_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.phone_ = phone_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.remark_ = remark_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.account_ = account_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.resAccount_ = resAccount_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.refused_ = refused_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.address_ = address_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.arriveTime_ = arriveTime_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.isScan_ = isScan_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.codeScan_ = codeScan_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.isShopScanCode_ = isShopScanCode_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.lat_ = lat_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.lng_ = lng_;
        // The rebuilt mask ends up with exactly the bits that were set in the builder for these
        // sixteen fields.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Other message types are merged field by field through reflection in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof MsgResInfo) {
          return mergeFrom((MsgResInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Only fields present in the other message overwrite this builder. For example, if other has
       * only status set, id and every other field here are left as they were.
       */
      public Builder mergeFrom(MsgResInfo other) {
        if (other == MsgResInfo.getDefaultInstance()) return this;
        if (other.hasId()) {
          // Going through the String getter decodes the other's bytes; they are encoded again when
          // written.
          setId(other.getId());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasResTime()) {
          setResTime(other.getResTime());
        }
        if (other.hasInfo()) {
          setInfo(other.getInfo());
        }
        if (other.hasPhone()) {
          setPhone(other.getPhone());
        }
        if (other.hasRemark()) {
          setRemark(other.getRemark());
        }
        if (other.hasAccount()) {
          setAccount(other.getAccount());
        }
        if (other.hasResAccount()) {
          setResAccount(other.getResAccount());
        }
        if (other.hasRefused()) {
          setRefused(other.getRefused());
        }
        if (other.hasAddress()) {
          setAddress(other.getAddress());
        }
        if (other.hasArriveTime()) {
          setArriveTime(other.getArriveTime());
        }
        if (other.hasIsScan()) {
          // Copied whenever present, including an explicit 0, because the presence bit rather than
          // the value decides.
          setIsScan(other.getIsScan());
        }
        if (other.hasCodeScan()) {
          setCodeScan(other.getCodeScan());
        }
        if (other.hasIsShopScanCode()) {
          setIsShopScanCode(other.getIsShopScanCode());
        }
        if (other.hasLat()) {
          setLat(other.getLat());
        }
        if (other.hasLng()) {
          setLng(other.getLng());
        }
        // Unknown fields are added to this builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses tags until end of input; each known tag sets its field and presence bit, and a
       * repeated tag overwrites the earlier value, so the last one read wins.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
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
            // Tag 10 is field 1 shifted left three bits, 8, plus wire type 2; each string field's
            // tag is its field number times 8 plus 2.
            case 10: {
              bitField0_ |= 0x00000001;
              // Raw bytes are kept without a UTF-8 check; decoding happens later in getId.
              id_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              status_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              resTime_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              info_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              phone_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              remark_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              account_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              resAccount_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              refused_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              address_ = input.readBytes();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              arriveTime_ = input.readBytes();
              break;
            }
            // Tag 96 is field 12 times 8 plus wire type 0 for a varint.
            case 96: {
              bitField0_ |= 0x00000800;
              isScan_ = input.readInt32();
              break;
            }
            case 106: {
              bitField0_ |= 0x00001000;
              codeScan_ = input.readBytes();
              break;
            }
            // Tag 112 is field 14 times 8 plus wire type 0.
            case 112: {
              bitField0_ |= 0x00002000;
              isShopScanCode_ = input.readInt32();
              break;
            }
            case 122: {
              bitField0_ |= 0x00004000;
              lat_ = input.readBytes();
              break;
            }
            // Tag 130 is field 16 times 8, 128, plus wire type 2; it arrives as a two-byte varint
            // tag.
            case 130: {
              bitField0_ |= 0x00008000;
              lng_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Presence mask for the builder, using the same bit for each field as the message.
       */
      private int bitField0_;
      
      // optional string id = 1;
      private Object id_ = "";
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Decodes stored bytes and always keeps the String, unlike the message getter, which keeps
       * it only for valid UTF-8.
       */
      public String getId() {
        Object ref = id_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          id_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null before touching state, so a failed call leaves the value and its presence bit
       * unchanged.
       */
      public Builder setId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's value, the empty string, and clears the presence bit, so
       * the field is not written.
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }
      /**
       * Package-private path that stores raw bytes as they are and marks the field present; getId
       * decodes them on first read.
       */
      void setId(ByteString value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
      }
      
      // optional string status = 2;
      private Object status_ = "";
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getStatus() {
        Object ref = status_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          status_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Same null rule as setId; on success field 2 becomes present even for an empty string.
       */
      public Builder setStatus(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = getDefaultInstance().getStatus();
        onChanged();
        return this;
      }
      void setStatus(ByteString value) {
        bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
      }
      
      // optional string resTime = 3;
      private Object resTime_ = "";
      public boolean hasResTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getResTime() {
        Object ref = resTime_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          resTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Sets field 3 and its bit 0x4.
       */
      public Builder setResTime(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        resTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearResTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        resTime_ = getDefaultInstance().getResTime();
        onChanged();
        return this;
      }
      void setResTime(ByteString value) {
        bitField0_ |= 0x00000004;
        resTime_ = value;
        onChanged();
      }
      
      // optional string info = 4;
      private Object info_ = "";
      public boolean hasInfo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getInfo() {
        Object ref = info_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          info_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setInfo(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        info_ = value;
        onChanged();
        return this;
      }
      public Builder clearInfo() {
        bitField0_ = (bitField0_ & ~0x00000008);
        info_ = getDefaultInstance().getInfo();
        onChanged();
        return this;
      }
      void setInfo(ByteString value) {
        bitField0_ |= 0x00000008;
        info_ = value;
        onChanged();
      }
      
      // optional string phone = 5;
      private Object phone_ = "";
      public boolean hasPhone() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getPhone() {
        Object ref = phone_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          phone_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setPhone(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        phone_ = value;
        onChanged();
        return this;
      }
      public Builder clearPhone() {
        bitField0_ = (bitField0_ & ~0x00000010);
        phone_ = getDefaultInstance().getPhone();
        onChanged();
        return this;
      }
      void setPhone(ByteString value) {
        bitField0_ |= 0x00000010;
        phone_ = value;
        onChanged();
      }
      
      // optional string remark = 6;
      private Object remark_ = "";
      public boolean hasRemark() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getRemark() {
        Object ref = remark_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          remark_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Sets field 6 and its bit 0x20; null is rejected.
       */
      public Builder setRemark(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        remark_ = value;
        onChanged();
        return this;
      }
      public Builder clearRemark() {
        bitField0_ = (bitField0_ & ~0x00000020);
        remark_ = getDefaultInstance().getRemark();
        onChanged();
        return this;
      }
      void setRemark(ByteString value) {
        bitField0_ |= 0x00000020;
        remark_ = value;
        onChanged();
      }
      
      // optional string account = 7;
      private Object account_ = "";
      public boolean hasAccount() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getAccount() {
        Object ref = account_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          account_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setAccount(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        account_ = value;
        onChanged();
        return this;
      }
      public Builder clearAccount() {
        bitField0_ = (bitField0_ & ~0x00000040);
        account_ = getDefaultInstance().getAccount();
        onChanged();
        return this;
      }
      void setAccount(ByteString value) {
        bitField0_ |= 0x00000040;
        account_ = value;
        onChanged();
      }
      
      // optional string resAccount = 8;
      private Object resAccount_ = "";
      public boolean hasResAccount() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getResAccount() {
        Object ref = resAccount_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          resAccount_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setResAccount(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        resAccount_ = value;
        onChanged();
        return this;
      }
      public Builder clearResAccount() {
        bitField0_ = (bitField0_ & ~0x00000080);
        resAccount_ = getDefaultInstance().getResAccount();
        onChanged();
        return this;
      }
      void setResAccount(ByteString value) {
        bitField0_ |= 0x00000080;
        resAccount_ = value;
        onChanged();
      }
      
      // optional string refused = 9;
      private Object refused_ = "";
      public boolean hasRefused() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getRefused() {
        Object ref = refused_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          refused_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Sets field 9 and its bit 0x100.
       */
      public Builder setRefused(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        refused_ = value;
        onChanged();
        return this;
      }
      public Builder clearRefused() {
        bitField0_ = (bitField0_ & ~0x00000100);
        refused_ = getDefaultInstance().getRefused();
        onChanged();
        return this;
      }
      void setRefused(ByteString value) {
        bitField0_ |= 0x00000100;
        refused_ = value;
        onChanged();
      }
      
      // optional string address = 10;
      private Object address_ = "";
      public boolean hasAddress() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getAddress() {
        Object ref = address_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          address_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setAddress(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        address_ = value;
        onChanged();
        return this;
      }
      public Builder clearAddress() {
        bitField0_ = (bitField0_ & ~0x00000200);
        address_ = getDefaultInstance().getAddress();
        onChanged();
        return this;
      }
      void setAddress(ByteString value) {
        bitField0_ |= 0x00000200;
        address_ = value;
        onChanged();
      }
      
      // optional string arriveTime = 11;
      private Object arriveTime_ = "";
      public boolean hasArriveTime() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getArriveTime() {
        Object ref = arriveTime_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          arriveTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setArriveTime(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        arriveTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearArriveTime() {
        bitField0_ = (bitField0_ & ~0x00000400);
        arriveTime_ = getDefaultInstance().getArriveTime();
        onChanged();
        return this;
      }
      void setArriveTime(ByteString value) {
        bitField0_ |= 0x00000400;
        arriveTime_ = value;
        onChanged();
      }
      
      // optional int32 isScan = 12;
      private int isScan_ ;
      public boolean hasIsScan() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getIsScan() {
        return isScan_;
      }
      /**
       * No null check is needed for a primitive; any int, including negatives, is accepted and
       * marks field 12 present.
       */
      public Builder setIsScan(int value) {
        bitField0_ |= 0x00000800;
        isScan_ = value;
        onChanged();
        return this;
      }
      /**
       * Sets the value straight to 0 rather than reading the default instance, which gives the
       * same result for an int field.
       */
      public Builder clearIsScan() {
        bitField0_ = (bitField0_ & ~0x00000800);
        isScan_ = 0;
        onChanged();
        return this;
      }
      
      // optional string codeScan = 13;
      private Object codeScan_ = "";
      public boolean hasCodeScan() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public String getCodeScan() {
        Object ref = codeScan_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          codeScan_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setCodeScan(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        codeScan_ = value;
        onChanged();
        return this;
      }
      public Builder clearCodeScan() {
        bitField0_ = (bitField0_ & ~0x00001000);
        codeScan_ = getDefaultInstance().getCodeScan();
        onChanged();
        return this;
      }
      void setCodeScan(ByteString value) {
        bitField0_ |= 0x00001000;
        codeScan_ = value;
        onChanged();
      }
      
      // optional int32 isShopScanCode = 14;
      private int isShopScanCode_ ;
      public boolean hasIsShopScanCode() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getIsShopScanCode() {
        return isShopScanCode_;
      }
      /**
       * Marks field 14 present with bit 0x2000, even when the value is 0.
       */
      public Builder setIsShopScanCode(int value) {
        bitField0_ |= 0x00002000;
        isShopScanCode_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsShopScanCode() {
        bitField0_ = (bitField0_ & ~0x00002000);
        isShopScanCode_ = 0;
        onChanged();
        return this;
      }
      
      // optional string lat = 15;
      private Object lat_ = "";
      public boolean hasLat() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public String getLat() {
        Object ref = lat_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          lat_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Stores the text as given; no numeric format is checked.
       */
      public Builder setLat(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        lat_ = value;
        onChanged();
        return this;
      }
      public Builder clearLat() {
        bitField0_ = (bitField0_ & ~0x00004000);
        lat_ = getDefaultInstance().getLat();
        onChanged();
        return this;
      }
      void setLat(ByteString value) {
        bitField0_ |= 0x00004000;
        lat_ = value;
        onChanged();
      }
      
      // optional string lng = 16;
      private Object lng_ = "";
      public boolean hasLng() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public String getLng() {
        Object ref = lng_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          lng_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Sets field 16 with bit 0x8000, the highest bit this mask uses.
       */
      public Builder setLng(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        lng_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x8000 and restores the empty string.
       */
      public Builder clearLng() {
        bitField0_ = (bitField0_ & ~0x00008000);
        lng_ = getDefaultInstance().getLng();
        onChanged();
        return this;
      }
      /**
       * Keeps raw bytes for field 16 until getLng decodes them.
       */
      void setLng(ByteString value) {
        bitField0_ |= 0x00008000;
        lng_ = value;
        onChanged();
      }
      
      // @@protoc_insertion_point(builder_scope:com.alvinor.wifi.probuffer.portal.MsgResInfo)
    }
    
    static {
      // The default instance has presence mask 0, so every has method on it returns false.
      defaultInstance = new MsgResInfo(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.alvinor.wifi.probuffer.portal.MsgResInfo)
  }
  
  /**
   * Read-only view shared by MsgResInfo and its Builder; getters return defaults for absent
   * fields, so callers check the has methods when presence matters.
   */
  public interface MsgResInfoOrBuilder
      extends MessageOrBuilder {
    
    // optional string id = 1;
    boolean hasId();
    String getId();
    
    // optional string status = 2;
    boolean hasStatus();
    String getStatus();
    
    // optional string resTime = 3;
    boolean hasResTime();
    String getResTime();
    
    // optional string info = 4;
    boolean hasInfo();
    String getInfo();
    
    // optional string phone = 5;
    boolean hasPhone();
    String getPhone();
    
    // optional string remark = 6;
    boolean hasRemark();
    String getRemark();
    
    // optional string account = 7;
    boolean hasAccount();
    String getAccount();
    
    // optional string resAccount = 8;
    boolean hasResAccount();
    String getResAccount();
    
    // optional string refused = 9;
    boolean hasRefused();
    String getRefused();
    
    // optional string address = 10;
    boolean hasAddress();
    String getAddress();
    
    // optional string arriveTime = 11;
    boolean hasArriveTime();
    String getArriveTime();
    
    // optional int32 isScan = 12;
    boolean hasIsScan();
    /**
     * Returns 0 when the field is absent; use hasIsScan to tell that apart from an explicit 0.
     */
    int getIsScan();
    
    // optional string codeScan = 13;
    boolean hasCodeScan();
    String getCodeScan();
    
    // optional int32 isShopScanCode = 14;
    boolean hasIsShopScanCode();
    int getIsShopScanCode();
    
    // optional string lat = 15;
    boolean hasLat();
    String getLat();
    
    // optional string lng = 16;
    boolean hasLng();
    String getLng();
  }
  
  /**
   * Descriptor for MsgResList, assigned once in the static block below and read by both the
   * message and its builder.
   */
  private static Descriptors.Descriptor
    internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_descriptor;
  /**
   * Reflection table linking MsgResList's descriptor to its accessor methods.
   */
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_fieldAccessorTable;
  
  /**
   * Returns the file descriptor, which is set when this class's static block runs.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file's descriptor, split into concatenated string literals; it is
    // parsed by the library below and is not read directly here.
    String[] descriptorData = {
      "\n\017MPResList.proto\022\037com.alvinor.wifi.probuf" +
      "fer.portal\"G\n\nMsgResList\0229\n\004list\030\001 \003(\0132" +
      "+.com.alvinor.wifi.probuffer.portal.MsgRes" +
      "Info\"\225\002\n\nMsgResInfo\022\n\n\002id\030\001 \001(\t\022\016\n\006statu" +
      "s\030\002 \001(\t\022\017\n\007resTime\030\003 \001(\t\022\014\n\004info\030\004 \001(\t\022" +
      "\r\n\005phone\030\005 \001(\t\022\016\n\006remark\030\006 \001(\t\022\017\n\007accoun" +
      "t\030\007 \001(\t\022\022\n\nresAccount\030\010 \001(\t\022\017\n\007refused\030" +
      "\t \001(\t\022\017\n\007address\030\n \001(\t\022\022\n\narriveTime\030\013 " +
      "\001(\t\022\016\n\006isScan\030\014 \001(\005\022\020\n\010codeScan\030\r \001(\t\022\026\n" +
      "\016isShopScanCode\030\016 \001(\005\022\013\n\003lat\030\017 \001(\t\022\013\n\003ln" +
      "g\030\020 \001(\tB\013B\tMPResList"
    };
    // Callback the library calls once the descriptor is parsed; it publishes the descriptors and
    // reflection tables into the static fields above.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message type 0 is taken as MsgResList, and this index must match the order in the
          // serialized data.
          internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Builds the reflection table; "List" is joined with prefixes to find methods such as
          // getListList and getListCount on the message and builder classes.
          internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_alvinor_wifi_probuffer_portal_MsgResList_descriptor,
              new String[] { "List", },
              MsgResList.class,
              MsgResList.Builder.class);
          internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // Builds the reflection table for the sixteen fields, in field-number order; each name
          // such as "IsScan" is turned into method names like hasIsScan, getIsScan and setIsScan.
          internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_alvinor_wifi_probuffer_portal_MsgResInfo_descriptor,
              new String[] { "Id", "Status", "ResTime", "Info", "Phone", "Remark", "Account", "ResAccount", "Refused", "Address", "ArriveTime", "IsScan", "CodeScan", "IsShopScanCode", "Lat", "Lng", },
              MsgResInfo.class,
              MsgResInfo.Builder.class);
          // Returning null means no extension registry is needed to finish building this file.
          return null;
        }
      };
    // Parses the descriptor data with no dependency files, then calls the assigner above to fill
    // the static descriptor fields.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
