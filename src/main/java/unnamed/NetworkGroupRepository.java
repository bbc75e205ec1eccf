/*
 * Turns attendance API calls into one-shot LiveData streams for the item data source. Each public
 * method builds a nested LiveData subclass whose constructor subscribes at once to one
 * AttendanceApi call through the shared groupApi field, so every method call issues a fresh
 * request. On a response, the body is either parsed with Gson or, for the two send calls, passed
 * through as a string. The result is wrapped in a DataWrapper stamped with the current time and
 * DataSource.NETWORK, then posted through the class's static publish helper. The error callbacks
 * are empty, so a failed call leaves the stream without a value.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class NetworkGroupRepository implements ItemDataSource {

    /**
     * Set once in the constructor and reached by every nested stream through its repository field.
     */
    final AttendanceApi groupApi;

    public NetworkGroupRepository(AttendanceApi remoteSource) {
        super();
        // A null remoteSource throws here, before any stream can reach the API.
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.groupApi = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<User>> observeItemDetails(long itemId, boolean networkPreferred) {
        // The request starts inside the UserLiveData constructor, so it is issued now, not when an
        // observer attaches.
        return (LiveData) new UserLiveData(this, itemId, networkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<Group>> observeItem(long itemId) {
        // There is no networkPreferred argument here, because GroupLiveData fixes that flag to
        // true.
        return (LiveData) new GroupLiveData(this, itemId);
    }

    @Override
    public final LiveData<DataWrapper<Group>> observeItemInGroup(long itemId, long groupId) {
        // Both ids go to fetchSessionMembers, whereas observeItem sends only the item id to
        // fetchCurrentMembers.
        return (LiveData) new GroupRangeLiveData(this, itemId, groupId);
    }

    @Override
    public final LiveData<DataWrapper<String>> sendItemBatch(long itemId, List<Member> members) {
        // A null list throws here before any request is made.
        Intrinsics.checkParameterIsNotNull(members, "members");
        // Each member goes with its status and method; an empty list still triggers the request.
        return (LiveData) new MemberIdsLiveData(this, itemId, members);
    }

    @Override
    public final LiveData<DataWrapper<String>> sendItemUpdate(long itemId, long groupId, List<Member> members) {
        Intrinsics.checkParameterIsNotNull(members, "members");
        // Same flow as sendItemBatch, but through editCheckIn with the group id; the payload is
        // the raw response body string, not parsed.
        return (LiveData) new MemberIdsRangeLiveData(this, itemId, groupId, members);
    }

    @Override
    public final LiveData<DataWrapper<List<Member>>> observeItemList(long readingTypeId, boolean networkPreferred) {
        // readingTypeId is stored as the stream's itemId and is the only id sent to
        // fetchMemberTotals.
        return (LiveData) new MembersLiveData(this, readingTypeId, networkPreferred);
    }

    /**
     * As in the single-object streams, malformed JSON yields a null payload.
     */
    public static final class MembersLiveData extends LiveData<DataWrapper<? extends List<? extends Member>>> {

        final NetworkGroupRepository repository;
        final long itemId;
        final boolean networkPreferred;

        MembersLiveData(NetworkGroupRepository repository, long itemId, boolean networkPreferred) {
            super();

            this.repository = repository;
            this.itemId = itemId;
            this.networkPreferred = networkPreferred;
            // Subscribing in the constructor ties the fetch to this instance from creation;
            // observers that attach later still get the last value LiveData holds.
            this.repository.groupApi.fetchMemberTotals(this.itemId)
                .subscribe(response -> {
                    String body = response.body;
                    List<Member> result;
                    if (body != null) {
                        try {
                            // A new Gson is built for each response, with StringAdapterFactory
                            // registered and dates read by the pattern on the next line, which has
                            // no time zone or fractional seconds; every parsing stream in both
                            // files uses this setup.
                            GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            // The body is read as an array, then copied into a new ArrayList, so
                            // the published list does not share storage with the parsed array.
                            Member[] parsedMembers = gsonBuilder.create().fromJson(body, Member[].class);
                            // If fromJson returns null, this check throws, and the catch turns
                            // that into a null result, the same as malformed JSON.
                            Intrinsics.checkExpressionValueIsNotNull(parsedMembers, "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                            Collection collection = (Collection) ArraysKt.asList(parsedMembers);
                            result = new ArrayList<>(collection);
                        } catch (Exception e) {
                            // a malformed body leaves the result null
                            result = null;
                        }
                    } else {
                        // A missing body also gives a null payload, but response.error is still
                        // carried in the wrapper.
                        result = null;
                    }

                    // The fifth argument echoes the caller's networkPreferred, whereas the send
                    // streams always pass true there.
                    DataWrapper<List<Member>> settingsDataWrapper = new DataWrapper<>(
                            result,
                            response.error,
                            false,
                            new Date(),
                            networkPreferred,
                            DataSource.NETWORK);

                    // publish calls setValue, which LiveData only allows on the main thread, so
                    // the API callback must be delivered there.
                    publish(this, settingsDataWrapper);
                }, throwable -> {
                });

        }

        /**
         * Replaces the stream's current value with the wrapper and notifies active observers.
         */
        public static final void publish(MembersLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    /**
     * Sends the members with their statuses and methods.
     */
    public static final class MemberIdsRangeLiveData extends LiveData<DataWrapper<? extends String>> {

        final NetworkGroupRepository repository;
        final long itemId;
        final long groupId;
        final List<Member> members;

        MemberIdsRangeLiveData(NetworkGroupRepository repository, long itemId, long groupId, List<Member> members) {
            super();

            this.repository = repository;
            this.itemId = itemId;
            this.groupId = groupId;
            this.members = members;
            // The list is sent exactly as the caller passed it, with no filtering or parsing on
            // this side.
            this.repository.groupApi.editCheckIn(this.itemId, this.groupId, this.members)
                    .subscribe(response -> {
                        // The response body string becomes the payload unchanged, and the fifth
                        // flag is always true for this stream.
                        DataWrapper<String> settingsDataWrapper = new DataWrapper<>(
                                response != null ? response.body : null,
                                response.error,
                                false,
                                new Date(),
                                true,
                                DataSource.NETWORK);

                        // One response gives exactly one published value.
                        publish(this, settingsDataWrapper);
                    }, throwable -> {
                    });

        }

        public static final void publish(MemberIdsRangeLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    /**
     * Sends the members with their statuses and methods.
     */
    public static final class MemberIdsLiveData extends LiveData<DataWrapper<? extends String>> {

        final NetworkGroupRepository repository;
        final long itemId;
        final List<Member> members;

        MemberIdsLiveData(NetworkGroupRepository repository, long itemId, List<Member> members) {
            super();

            this.repository = repository;
            this.itemId = itemId;
            this.members = members;

            // Same flow as MemberIdsRangeLiveData, but through checkIn, which takes no group id.
            this.repository.groupApi.checkIn(this.itemId, this.members)
                    .subscribe(response -> {
                        DataWrapper<String> settingsDataWrapper = new DataWrapper<>(
                                response != null ? response.body : null,
                                response.error,
                                false,
                                new Date(),
                                true,
                                DataSource.NETWORK);

                        publish(this, settingsDataWrapper);
                    }, throwable -> {
                    });

        }

        public static final void publish(MemberIdsLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    /**
     * Creates a backing live data instance to retrieve information from the API for the <code>group</code>.
     */
    public static final class GroupRangeLiveData extends LiveData<DataWrapper<? extends Group>> {

        final NetworkGroupRepository repository;
        final long itemId;
        final long groupId;

        GroupRangeLiveData(NetworkGroupRepository repository, long itemId, long groupId) {
            super();

            this.repository = repository;
            this.itemId = itemId;
            this.groupId = groupId;

            this.repository.groupApi.fetchSessionMembers(this.itemId, this.groupId)
                    .subscribe(response -> {
                        String body = response.body;
                        // Starts null, so a missing body skips parsing and publishes a null Group.
                        Group result = null;
                        if (body != null) {
                            Object parsed = null;
                            try {
                                GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                parsed = gsonBuilder.create().fromJson(body, Group.class);
                            } catch (Exception e) {
                                // a malformed body leaves the result null
                            }
                            // A parse failure leaves parsed null, so this cast yields a null Group
                            // rather than throwing.
                            result = (Group) parsed;
                        }

                        DataWrapper<Group> settingsDataWrapper = new DataWrapper<>(
                                result,
                                response.error,
                                false,
                                new Date(),
                                true,
                                DataSource.NETWORK);

                        publish(this, settingsDataWrapper);
                    }, throwable -> {
                    });

        }

        public static final void publish(GroupRangeLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    /**
     * Creates a backing live data instance to retrieve information from the API for the <code>group</code>.
     */
    public static final class GroupLiveData extends LiveData<DataWrapper<? extends Group>> {

        final NetworkGroupRepository repository;
        final long itemId;
        final boolean networkPreferred;

        GroupLiveData(NetworkGroupRepository repository, long itemId) {
            super();
            // Fixed to true because observeItem has no flag to pass through; this value reaches
            // the wrapper below.
            networkPreferred = true;

            this.repository = repository;
            this.itemId = itemId;

            // Only the item id is sent, whereas GroupRangeLiveData narrows the request by group id
            // too.
            this.repository.groupApi.fetchCurrentMembers(this.itemId)
                    .subscribe(response -> {
                        String body = response.body;
                        Group result = null;
                        if (body != null) {
                            Object parsed = null;
                            try {
                                GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                parsed = gsonBuilder.create().fromJson(body, Group.class);
                            } catch (Exception e) {
                                // a malformed body leaves the result null
                            }
                            result = (Group) parsed;
                        }

                        DataWrapper<Group> settingsDataWrapper = new DataWrapper<>(
                                result,
                                response.error,
                                false,
                                new Date(),
                                networkPreferred,
                                DataSource.NETWORK);

                        publish(this, settingsDataWrapper);
                    }, throwable -> {
                    });

        }

        public static final void publish(GroupLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    /**
     * Creates a backing live data instance to retrieve information from the API for the <code>user</code>.
     */
    public static final class UserLiveData extends LiveData<DataWrapper<? extends User>> {

        final NetworkGroupRepository repository;
        final long itemId;
        final boolean networkPreferred;

        UserLiveData(NetworkGroupRepository repository, long itemId, boolean networkPreferred) {
            super();

            this.repository = repository;
            this.itemId = itemId;
            this.networkPreferred = networkPreferred;

            // The body from fetchAttendance is parsed as a User and wrapped the same way as the
            // Group streams, with networkPreferred taken from the caller.
            this.repository.groupApi.fetchAttendance(this.itemId)
                    .subscribe(response -> {
                        String body = response.body;
                        User result = null;
                        if (body != null) {
                            Object parsed = null;
                            try {
                                GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                parsed = gsonBuilder.create().fromJson(body, User.class);
                            } catch (Exception e) {
                                // a malformed body leaves the result null
                            }
                            // A null parsed value from a failed parse gives a null User payload
                            // instead of an exception.
                            result = (User) parsed;
                        }

                        DataWrapper<User> settingsDataWrapper = new DataWrapper<>(
                                result,
                                response.error,
                                false,
                                new Date(),
                                networkPreferred,
                                DataSource.NETWORK);

                        publish(this, settingsDataWrapper);
                    }, throwable -> {
                    });

        }

        /**
         * Replaces the stream's current value and notifies active observers.
         */
        public static final void publish(UserLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }
}
