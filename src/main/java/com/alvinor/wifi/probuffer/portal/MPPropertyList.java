/*
 * Defines a protocol buffer message holding one ordered, repeated field of
 * MPInfoList.MsgPropertyInfo elements (field 1), as an immutable MsgPropertyList and a mutable
 * Builder that share a read interface. Every parse path creates a fresh Builder, reads the input
 * through mergeFrom, and freezes the result with buildParsed. The Builder keeps its elements in
 * one of two stores: a plain list whose ownership is tracked by bit 0 of bitField0_, or a
 * RepeatedFieldBuilder once nested element builders are needed. The static block at the end builds
 * the file descriptor from the serialized descriptor data and the MPInfoList descriptor, then
 * fills the descriptor and accessor table that both classes return.
 */
package com.alvinor.wifi.probuffer.portal;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class with a private constructor, so it is only a namespace for the message types
 * and the file-level descriptor state.
 */
public final class MPPropertyList {
  private MPPropertyList() {}
  /**
   * Has an empty body, so passing a registry here adds nothing to it.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Implemented by both the message and its Builder, so code that only reads the element list can
   * accept either one.
   */
  public interface MsgPropertyListOrBuilder
      extends MessageOrBuilder {
    
    // repeated .com.alvinor.wifi.probuffer.portal.MsgPropertyInfo propertyList = 1;
    List<MPInfoList.MsgPropertyInfo> 
        getPropertyListList();
    MPInfoList.MsgPropertyInfo getPropertyList(int index);
    int getPropertyListCount();
    List<? extends MPInfoList.MsgPropertyInfoOrBuilder> 
        getPropertyListOrBuilderList();
    MPInfoList.MsgPropertyInfoOrBuilder getPropertyListOrBuilder(
        int index);
  }
  public static final class MsgPropertyList extends
      GeneratedMessage
      implements MsgPropertyListOrBuilder {
    // Use MsgPropertyList.newBuilder() to construct.
    private MsgPropertyList(Builder builder) {
      super(builder);
    }
    /**
     * Used only by the static initializer to create the default instance, which gets its empty
     * list from initFields rather than from a Builder.
     */
    private MsgPropertyList(boolean noInit) {}
    
    private static final MsgPropertyList defaultInstance;
    public static MsgPropertyList getDefaultInstance() {
      return defaultInstance;
    }
    
    public MsgPropertyList getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.alvinor.wifi.probuffer.portal.MPPropertyList.internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.alvinor.wifi.probuffer.portal.MPPropertyList.internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_fieldAccessorTable;
    }
    
    // repeated .com.alvinor.wifi.probuffer.portal.MsgPropertyInfo propertyList = 1;
    public static final int PROPERTYLIST_FIELD_NUMBER = 1;
    /**
     * Assigned once, either by buildPartial or by initFields, and never changed afterwards; each
     * getter below returns this same list object without wrapping it.
     */
    private List<MPInfoList.MsgPropertyInfo> propertyList_;
    public List<MPInfoList.MsgPropertyInfo> getPropertyListList() {
      return propertyList_;
    }
    public List<? extends MPInfoList.MsgPropertyInfoOrBuilder> 
        getPropertyListOrBuilderList() {
      return propertyList_;
    }
    public int getPropertyListCount() {
      return propertyList_.size();
    }
    public MPInfoList.MsgPropertyInfo getPropertyList(int index) {
      return propertyList_.get(index);
    }
    public MPInfoList.MsgPropertyInfoOrBuilder getPropertyListOrBuilder(
        int index) {
      return propertyList_.get(index);
    }
    
    /**
     * Only the default instance runs this; messages built by a Builder receive their list from
     * buildPartial instead.
     */
    private void initFields() {
      propertyList_ = Collections.emptyList();
    }
    /**
     * -1 means not yet computed and 1 means initialized; there is nothing to check, so the first
     * call stores 1 and every call returns true.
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
      // Called first so that the total size, and through computeMessageSize each element's size,
      // are memoized before writeMessage needs them for the length prefixes.
      getSerializedSize();
      // Writes each element as field 1 in list order, then re-emits any unknown fields kept from
      // parsing, so a parse followed by a write keeps data this type does not model.
      for (int i = 0; i < propertyList_.size(); i++) {
        output.writeMessage(1, propertyList_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Memoized because the message cannot change after it is built. Example: two elements of 5
     * bytes each cost 1 tag byte + 1 length byte + 5 = 7 bytes apiece, so the result is 14 plus
     * the size of the unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      for (int i = 0; i < propertyList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, propertyList_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload merges the input into a new Builder and calls buildParsed, which
     * reports an incomplete message as InvalidProtocolBufferException rather than as an unchecked
     * exception.
     */
    public static MsgPropertyList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static MsgPropertyList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static MsgPropertyList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static MsgPropertyList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static MsgPropertyList parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static MsgPropertyList parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null instead of throwing when mergeDelimitedFrom returns false, which it does when
     * the stream ends before a length prefix is read.
     */
    public static MsgPropertyList parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static MsgPropertyList parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static MsgPropertyList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static MsgPropertyList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * After the merge the new builder shares the prototype's list with bit 0 clear, so the
     * elements are only copied when the builder is first changed.
     */
    public static Builder newBuilder(MsgPropertyList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * The parent passed here is notified through onChanged, so edits to this nested builder mark
     * its enclosing builder as changed.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of MsgPropertyList; its element list lives either in propertyList_ or in
     * propertyListBuilder_, and the null test on propertyListBuilder_ picks the store in every
     * accessor below.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MsgPropertyListOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.alvinor.wifi.probuffer.portal.MPPropertyList.internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.alvinor.wifi.probuffer.portal.MPPropertyList.internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_fieldAccessorTable;
      }
      
      // Construct using com.alvinor.wifi.probuffer.portal.MPPropertyList.MsgPropertyList.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag alwaysUseFieldBuilders is set, the RepeatedFieldBuilder is created
       * up front, so only the field-builder branches are used.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getPropertyListFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Restores the empty, unowned list when the plain store is in use; otherwise it empties the
       * field builder, which stays in place.
       */
      public Builder clear() {
        super.clear();
        if (propertyListBuilder_ == null) {
          propertyList_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          propertyListBuilder_.clear();
        }
        return this;
      }
      
      public Builder clone() {
        // buildPartial freezes the current list into a message and the new builder merges that
        // message, so both builders share the frozen list until one of them is changed.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MsgPropertyList.getDescriptor();
      }
      
      public MsgPropertyList getDefaultInstanceForType() {
        return MsgPropertyList.getDefaultInstance();
      }
      
      /**
       * Throws the unchecked uninitialized-message exception when the result fails isInitialized;
       * buildParsed below makes the same check but throws a checked parse exception.
       */
      public MsgPropertyList build() {
        MsgPropertyList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private MsgPropertyList buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        MsgPropertyList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Hands the plain list over to the message: if this builder owns it (bit 0 set), it is
       * wrapped as unmodifiable and bit 0 is cleared so the next edit copies it. Example: add A
       * and B, then build, and the message holds [A, B]; a later add of C copies into a new
       * ArrayList [A, B, C] while the message still sees [A, B].
       */
      public MsgPropertyList buildPartial() {
        MsgPropertyList result = new MsgPropertyList(this);
        int from_bitField0_ = bitField0_;
        if (propertyListBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            propertyList_ = Collections.unmodifiableList(propertyList_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.propertyList_ = propertyList_;
        } else {
          result.propertyList_ = propertyListBuilder_.build();
        }
        onBuilt();
        return result;
      }
      
      /**
       * Uses the typed merge for another MsgPropertyList and falls back to the superclass's
       * field-by-field merge for any other message type.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof MsgPropertyList) {
          return mergeFrom((MsgPropertyList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(MsgPropertyList other) {
        // Merging the default instance would add nothing, so it returns at once, skipping even the
        // unknown-field merge.
        if (other == MsgPropertyList.getDefaultInstance()) return this;
        if (propertyListBuilder_ == null) {
          if (!other.propertyList_.isEmpty()) {
            // When this builder is empty, it adopts the other message's immutable list instead of
            // copying it, and clears bit 0 so that any later edit copies first.
            if (propertyList_.isEmpty()) {
              propertyList_ = other.propertyList_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the list is made private and the other message's elements are appended
              // after the existing ones, keeping their order.
              ensurePropertyListIsMutable();
              propertyList_.addAll(other.propertyList_);
            }
            onChanged();
          }
        } else {
          if (!other.propertyList_.isEmpty()) {
            // An empty field builder is discarded so the other message's list can be adopted
            // without copying; it is recreated only when the library flag requires field builders.
            if (propertyListBuilder_.isEmpty()) {
              propertyListBuilder_.dispose();
              propertyListBuilder_ = null;
              propertyList_ = other.propertyList_;
              bitField0_ = (bitField0_ & ~0x00000001);
              propertyListBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                  getPropertyListFieldBuilder() : null;
            } else {
              propertyListBuilder_.addAllMessages(other.propertyList_);
            }
          }
        }
        // Unknown fields from the other message are merged even when it has no elements.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Unknown fields are gathered in a copy of the current set and stored only when the loop
        // returns normally.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // A tag of 0 means the end of the input; parseUnknownField returns false on an end-group
          // tag. Either case stops the loop.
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
            // Tag 10 is field number 1 shifted left by three, combined with wire type 2
            // (length-delimited). Each such record is read into a fresh element builder and
            // appended with buildPartial, so an incomplete element does not stop the parse.
            case 10: {
              MPInfoList.MsgPropertyInfo.Builder subBuilder = MPInfoList.MsgPropertyInfo.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addPropertyList(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Bit 0 set means propertyList_ is an ArrayList owned by this builder that may be changed in
       * place; when it is clear, the list may be shared with a built message and must be copied
       * before any change.
       */
      private int bitField0_;
      
      // repeated .com.alvinor.wifi.probuffer.portal.MsgPropertyInfo propertyList = 1;
      private List<MPInfoList.MsgPropertyInfo> propertyList_ =
        Collections.emptyList();
      /**
       * Copy-on-write step that every mutator of the plain store calls first; the copy keeps the
       * current elements and order, and the bit prevents a second copy.
       */
      private void ensurePropertyListIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          propertyList_ = new ArrayList<MPInfoList.MsgPropertyInfo>(propertyList_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Null until nested element builders are requested; once it is created, propertyList_ is set
       * to null and this object holds the elements.
       */
      private RepeatedFieldBuilder<
          MPInfoList.MsgPropertyInfo, MPInfoList.MsgPropertyInfo.Builder, MPInfoList.MsgPropertyInfoOrBuilder> propertyListBuilder_;
      
      public List<MPInfoList.MsgPropertyInfo> getPropertyListList() {
        if (propertyListBuilder_ == null) {
          return java.util.Collections.unmodifiableList(propertyList_);
        } else {
          return propertyListBuilder_.getMessageList();
        }
      }
      public int getPropertyListCount() {
        if (propertyListBuilder_ == null) {
          return propertyList_.size();
        } else {
          return propertyListBuilder_.getCount();
        }
      }
      public MPInfoList.MsgPropertyInfo getPropertyList(int index) {
        if (propertyListBuilder_ == null) {
          return propertyList_.get(index);
        } else {
          return propertyListBuilder_.getMessage(index);
        }
      }
      /**
       * Only the plain-list branch rejects a null value itself, and the index must already be
       * within the list's current size.
       */
      public Builder setPropertyList(
          int index, MPInfoList.MsgPropertyInfo value) {
        if (propertyListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropertyListIsMutable();
          propertyList_.set(index, value);
          onChanged();
        } else {
          propertyListBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * build() on the supplied builder is called at once, so the element is stored as a snapshot
       * and later edits to that builder do not reach this list.
       */
      public Builder setPropertyList(
          int index, MPInfoList.MsgPropertyInfo.Builder builderForValue) {
        if (propertyListBuilder_ == null) {
          ensurePropertyListIsMutable();
          propertyList_.set(index, builderForValue.build());
          onChanged();
        } else {
          propertyListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addPropertyList(MPInfoList.MsgPropertyInfo value) {
        if (propertyListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropertyListIsMutable();
          propertyList_.add(value);
          onChanged();
        } else {
          propertyListBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addPropertyList(
          int index, MPInfoList.MsgPropertyInfo value) {
        if (propertyListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropertyListIsMutable();
          propertyList_.add(index, value);
          onChanged();
        } else {
          propertyListBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addPropertyList(
          MPInfoList.MsgPropertyInfo.Builder builderForValue) {
        if (propertyListBuilder_ == null) {
          ensurePropertyListIsMutable();
          propertyList_.add(builderForValue.build());
          onChanged();
        } else {
          propertyListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addPropertyList(
          int index, MPInfoList.MsgPropertyInfo.Builder builderForValue) {
        if (propertyListBuilder_ == null) {
          ensurePropertyListIsMutable();
          propertyList_.add(index, builderForValue.build());
          onChanged();
        } else {
          propertyListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends the values in the order they are iterated; the plain list is made private first so
       * a list shared with a built message is not altered.
       */
      public Builder addAllPropertyList(
          Iterable<? extends MPInfoList.MsgPropertyInfo> values) {
        if (propertyListBuilder_ == null) {
          ensurePropertyListIsMutable();
          super.addAll(values, propertyList_);
          onChanged();
        } else {
          propertyListBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Drops the plain list back to the shared empty list instead of emptying it in place,
       * because it may be the list a built message is holding.
       */
      public Builder clearPropertyList() {
        if (propertyListBuilder_ == null) {
          propertyList_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          propertyListBuilder_.clear();
        }
        return this;
      }
      public Builder removePropertyList(int index) {
        if (propertyListBuilder_ == null) {
          ensurePropertyListIsMutable();
          propertyList_.remove(index);
          onChanged();
        } else {
          propertyListBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Forces the switch to the field-builder store, which then stays in use for every later call
       * on this builder.
       */
      public MPInfoList.MsgPropertyInfo.Builder getPropertyListBuilder(
          int index) {
        return getPropertyListFieldBuilder().getBuilder(index);
      }
      public MPInfoList.MsgPropertyInfoOrBuilder getPropertyListOrBuilder(
          int index) {
        if (propertyListBuilder_ == null) {
          return propertyList_.get(index);  } else {
          return propertyListBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends MPInfoList.MsgPropertyInfoOrBuilder> 
           getPropertyListOrBuilderList() {
        if (propertyListBuilder_ != null) {
          return propertyListBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(propertyList_);
        }
      }
      /**
       * Appends a default element and returns its builder; changes made through that builder show
       * up in this list.
       */
      public MPInfoList.MsgPropertyInfo.Builder addPropertyListBuilder() {
        return getPropertyListFieldBuilder().addBuilder(
            MPInfoList.MsgPropertyInfo.getDefaultInstance());
      }
      public MPInfoList.MsgPropertyInfo.Builder addPropertyListBuilder(
          int index) {
        return getPropertyListFieldBuilder().addBuilder(
            index, MPInfoList.MsgPropertyInfo.getDefaultInstance());
      }
      public List<MPInfoList.MsgPropertyInfo.Builder> 
           getPropertyListBuilderList() {
        return getPropertyListFieldBuilder().getBuilderList();
      }
      /**
       * The list and its ownership bit are handed to the new RepeatedFieldBuilder, which can tell
       * whether it must copy the list before changing it; propertyList_ is then nulled so that
       * only one store holds the elements.
       */
      private RepeatedFieldBuilder<
          MPInfoList.MsgPropertyInfo, MPInfoList.MsgPropertyInfo.Builder, MPInfoList.MsgPropertyInfoOrBuilder> 
          getPropertyListFieldBuilder() {
        if (propertyListBuilder_ == null) {
          propertyListBuilder_ = new RepeatedFieldBuilder<
              MPInfoList.MsgPropertyInfo, MPInfoList.MsgPropertyInfo.Builder, MPInfoList.MsgPropertyInfoOrBuilder>(
                  propertyList_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          propertyList_ = null;
        }
        return propertyListBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:com.alvinor.wifi.probuffer.portal.MsgPropertyList)
    }
    
    static {
      // The default instance skips the Builder path and takes its empty list from initFields.
      defaultInstance = new MsgPropertyList(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.alvinor.wifi.probuffer.portal.MsgPropertyList)
  }
  
  /**
   * Both fields are set by the assigner in the static block below and stay null until that block
   * has run.
   */
  private static Descriptors.Descriptor
    internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's descriptor, split into string pieces; it is only read by the
    // descriptor-building call below.
    String[] descriptorData = {
      "\n\024MPPropertyList.proto\022\037com.alvinor.wifi.pr" +
      "obuffer.portal\032\020MPInfoList.proto\"Y\n\017MsgP" +
      "ropertyList\022F\n\014propertyList\030\001 \003(\01320.com." +
      "alvinor.wifi.probuffer.portal.MsgPropertyI" +
      "nfo"
    };
    // Called back during internalBuildGeneratedFileFrom; it stores the file descriptor, takes
    // message type 0 as this message's descriptor, and builds the accessor table, whose
    // "PropertyList" entry maps the field to its getters and setters.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_alvinor_wifi_probuffer_portal_MsgPropertyList_descriptor,
              new String[] { "PropertyList", },
              MsgPropertyList.class,
              MsgPropertyList.Builder.class);
          return null;
        }
      };
    // MPInfoList's descriptor is passed as a dependency, so that class is initialized first and
    // its element type can be resolved for field 1.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          MPInfoList.getDescriptor(),
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
