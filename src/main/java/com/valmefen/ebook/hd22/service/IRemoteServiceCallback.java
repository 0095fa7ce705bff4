/*
 * Defines a one-method Binder interface that delivers an int to a callback. Stub is the receiving
 * side: onTransact checks the interface token and then calls valueChanged. Proxy is the sending
 * side: it writes the token and the int into a Parcel and sends it one way. asInterface returns
 * the local object when it lives in the caller's process and otherwise wraps the binder in a
 * Proxy.
 */
package com.valmefen.ebook.hd22.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {
	void valueChanged(int newValue) throws RemoteException;

	abstract class Stub extends Binder implements IRemoteServiceCallback {
		/**
		 * Both sides must use this same token, because enforceInterface rejects a Parcel carrying
		 * a different one.
		 */
		private static final String DESCRIPTOR = "com.valmefen.ebook.hd22.service.IRemoteServiceCallback";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IRemoteServiceCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IRemoteServiceCallback))) {
				return ((IRemoteServiceCallback) iin);
			}
			return new IRemoteServiceCallback.Stub.Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		static final int TRANSACTION_valueChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_valueChanged: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.valueChanged(_arg0);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements
				com.valmefen.ebook.hd22.service.IRemoteServiceCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void valueChanged(int newValue) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					// The token and then the int must be written in the order onTransact reads
					// them. FLAG_ONEWAY returns at once with no reply, so no reply Parcel is
					// passed.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(newValue);
					mRemote.transact(
							IRemoteServiceCallback.Stub.TRANSACTION_valueChanged,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

		}

	}

}
